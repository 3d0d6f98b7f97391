// Stand-in for the maker's network SDK config hook.
package com.tuya.smart.android.network.api;

public interface IHomeSdkConfig {
    String valueString(String key, String defaultValue);

    boolean valueBoolean(String key, boolean defaultValue);

    int valueInteger(String key, int defaultValue);
}
