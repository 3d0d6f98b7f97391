/*
 * Implementations receive SDK log lines split by level, with tag and message as plain strings.
 */
package com.tuya.smart.api.logger;

/**
 * Logger hook given to SdkManager.init: one method per log level (verbose, debug, info, error;
 * with a Throwable, warn and error).
 */
public interface ILogger {
    void i(String tag, String msg);

    void d(String tag, String msg);

    void v(String tag, String msg);

    void e(String tag, String msg);

    void w(String tag, String msg, Throwable t);

    void e(String tag, String msg, Throwable t);
}
