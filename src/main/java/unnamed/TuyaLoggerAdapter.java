package unnamed;

import android.util.Log;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.logger.ILogger;

/**
 * 将 ILogger 的调用转发到 L。
 */
public class TuyaLoggerAdapter implements ILogger {
    /**
     * Level mapping: verbose goes to debug, the other levels to their own. With a Throwable, the
     * stack trace is appended after a newline.
     */
    @Override
    public void i(String tag, String msg) {
        L.i(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        L.d(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        L.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        L.e(tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        L.w(tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        L.e(tag, msg + "\n" + Log.getStackTraceString(tr));
    }

}
