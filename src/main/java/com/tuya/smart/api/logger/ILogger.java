package com.tuya.smart.api.logger;

/**
 * Logger hook given to SdkManager.init: a = info, b and c = debug, d = error; with a Throwable,
 * a = warn and b = error.
 */
public interface ILogger {
    void a(String tag, String msg);

    void b(String tag, String msg);

    void c(String tag, String msg);

    void d(String tag, String msg);

    void a(String tag, String msg, Throwable t);

    void b(String tag, String msg, Throwable t);
}
