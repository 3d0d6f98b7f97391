// Stand-in for the maker's SDK helper: the SDK version and the ttid it was started with.
package unnamed;

import android.app.Application;

public class SdkHelper {
    private static String ttid;
    private static boolean debug;

    public static String getVersion() {
        return "1.0.0";
    }

    public static void init(Application application, String extendParam, boolean debugMode) {
        ttid = extendParam;
        debug = debugMode;
    }

    public static String getTtid() {
        return ttid;
    }
}
