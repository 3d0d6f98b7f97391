/*
 * i with a throwable appends the stack trace to the message at info level. log with a throwable
 * goes to L.e, so log(tag, msg, e) reports at error level while log(tag, msg) reports at info.
 */
package unnamed;

import android.util.Log;

import com.tuya.smart.android.common.utils.L;

/**
 * Another name of the logger: hands on to L.
 */
public class Logger {

    public static void d(String tag, String msg) {
        L.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        L.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable t) {
        L.i(tag, msg + "\n" + Log.getStackTraceString(t));
    }

    public static void w(String tag, String msg) {
        L.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        L.e(tag, msg, t);
    }

    public static void log(String tag, String msg) {
        L.i(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        L.e(tag, msg, t);
    }
}
