// Stand-in for the maker's device SDK entry point: keeps the application and the app key it was
// started with; its event bus is TuyaSmartSdk's.
package com.tuya.smart.sdk;

import android.app.Application;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.base.provider.ApiUrlProvider;

import de.greenrobot.event.EventBus;

public class TuyaSdk {
    private static Application application;
    private static String appKey;
    private static ApiUrlProvider apiUrlProvider;

    public static void init(Application app, String key, String secret, String ttid, String secretKey, ApiUrlProvider provider) {
        application = app;
        appKey = key;
        apiUrlProvider = provider;
    }

    public static Application getApplication() {
        return application != null ? application : TuyaSmartSdk.getApplication();
    }

    public static String getAppKey() {
        return appKey;
    }

    public static EventBus getEventBus() {
        return TuyaSmartSdk.getEventBus();
    }
}
