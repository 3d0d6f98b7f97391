package unnamed;

import android.util.Log;

import com.tuya.smart.android.common.utils.L;

/**
 * Log calls under this name go to L.
 */
public class LogUtil {

    public static void debug(String tag, String msg) {
        L.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        L.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        L.e(tag, msg + "\n" + Log.getStackTraceString(t));
    }
}
