/*
 * Holds one shared static map of icon resource ids, keyed by KEY_PRIMARY and KEY_SECONDARY and
 * filled in bulk.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Icons of the service notification: the service icon under KEY_PRIMARY, the small icon under KEY_SECONDARY.
 */
public class NotificationIconConfig {

    public static final String KEY_PRIMARY = "primary";
    public static final String KEY_SECONDARY = "secondary";

    private static final Map<String, Integer> iconResIds = new HashMap<>(2);

    public static void setIconResIds(Map<String, Integer> resIds) {
        // Clearing first makes each call replace the whole set, so a key missing from resIds does
        // not survive an earlier call.
        iconResIds.clear();
        iconResIds.putAll(resIds);
    }
}
