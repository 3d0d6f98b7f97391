/*
 * Static wrapper over android.util.Log in which debug and info obey the switch, while warn, error,
 * logInLocal and logServer always write.
 */
package com.tuya.smart.android.common.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;

/**
 * The app's one logger (Logger and LogUtil hand on to it): android.util.Log with a switch for the
 * debug and info levels. There is no log server, so logServer writes a local line.
 */
public class L {
    /**
     * On by default; setLogSwitcher(false) silences only d and i.
     */
    private static boolean logSwitcher = true;

    public static void setLogSwitcher(boolean on) {
        logSwitcher = on;
    }

    public static void d(String tag, String msg) {
        if (logSwitcher) {
            // String.valueOf makes a null message log as "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (logSwitcher) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, String.valueOf(msg), t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void logServer(String tag, String msg) {
        // Written at info level with a "[server] " prefix so that these lines stand apart; a null
        // msg appears as "null".
        Log.i(tag, "[server] " + msg);
    }

    /**
     * An object goes to the log as JSON of its fields.
     */
    public static void logServer(String tag, Object obj) {
        // Serialised with fastjson, then logged through the String overload above.
        logServer(tag, JSON.toJSONString(obj, new SerializeConfig(true)));
    }

    public static void logInLocal(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
