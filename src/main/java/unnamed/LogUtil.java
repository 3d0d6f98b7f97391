/*
 * Static pass-throughs mapping log, debug, warn and error one to one onto L's i, d, w and e, with
 * the same tag and message.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;

/**
 * Another name of the logger: hands on to L.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        L.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        L.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        L.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        L.e(tag, msg, t);
    }
}
