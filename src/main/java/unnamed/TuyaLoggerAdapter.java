package unnamed;

import android.util.Log;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.logger.ILogger;

/**
 * 将 ILogger 的调用转发到 L。
 */
public class TuyaLoggerAdapter implements ILogger {
    /**
     * Level mapping: a goes to info, b and c to debug, d to error. With a Throwable, a goes to
     * warn and b to error, with the stack trace appended after a newline.
     */
    @Override
    public void a(String tag, String msg) {
        L.i(tag, msg);
    }

    @Override
    public void b(String tag, String msg) {
        L.d(tag, msg);
    }

    @Override
    public void c(String tag, String msg) {
        L.d(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        L.e(tag, msg);
    }

    @Override
    public void a(String tag, String msg, Throwable tr) {
        L.w(tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    @Override
    public void b(String tag, String msg, Throwable tr) {
        L.e(tag, msg + "\n" + Log.getStackTraceString(tr));
    }

}
