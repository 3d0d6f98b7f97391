// Stand-in for the maker's network SDK settings.
package com.tuya.smart.android.network;

import com.tuya.smart.android.network.api.IHomeSdkConfig;

public class TuyaSmartNetWork {
    public static boolean mSdk = false;
    public static String envTag;
    private static IHomeSdkConfig homeSdkConfig;

    public static void setHomeSdkConfig(IHomeSdkConfig config) {
        homeSdkConfig = config;
    }

    public static IHomeSdkConfig getHomeSdkConfig() {
        return homeSdkConfig;
    }
}
