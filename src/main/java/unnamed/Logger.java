package unnamed;

import android.util.Log;

import com.tuya.smart.android.common.utils.L;

/**
 * Log calls under this name go to L.
 */
public class Logger {

    public static void log(String tag, String msg) {
        L.i(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        L.e(tag, msg + "\n" + Log.getStackTraceString(t));
    }
}
