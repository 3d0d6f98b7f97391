// Stand-in for the maker's cloud SDK config hook (com.tuya.smart.android.network.api.IHomeSdkConfig): the
// host's answers to the SDK's config lookups.
package com.tuya.smart.android.network.api;

public interface IHomeSdkConfig {

    String valueString(String key, String defaultValue);

    boolean valueBoolean(String key, boolean defaultValue);

    int valueInteger(String key, int defaultValue);
}
