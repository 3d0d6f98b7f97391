/*
 * Process-wide static map from device id to the last download progress as decimal text.
 * DownloadingFragment.updateProgress writes it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ProgressCache {
    public static Map<String, String> progressMap = new HashMap<>();
}
