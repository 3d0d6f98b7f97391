/*
 * Minimal logging contract that takes a tag and a message at debug level.
 */
package com.tuya.smart.statsdk.utils;

public interface Log {
    void debug(String tag, String msg);
}
