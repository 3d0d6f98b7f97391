// Stand-in for the maker's SDK helper: the SDK version.
package unnamed;

import android.app.Application;

public class SdkHelper {
    public static String getVersion() {
        return "1.0.0";
    }

    public static void init(Application application, String extendParam, boolean debugMode) {
    }
}
