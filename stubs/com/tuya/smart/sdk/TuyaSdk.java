// Stand-in for the maker's device SDK entry point: keeps the application it was started with;
// its event bus is TuyaSmartSdk's.
package com.tuya.smart.sdk;

import android.app.Application;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.base.provider.ApiUrlProvider;

import de.greenrobot.event.EventBus;

public class TuyaSdk {
    private static Application application;

    public static void init(Application app, String key, String secret, String ttid, String secretKey, ApiUrlProvider provider) {
        application = app;
    }

    public static Application getApplication() {
        return application != null ? application : TuyaSmartSdk.getApplication();
    }

    public static EventBus getEventBus() {
        return TuyaSmartSdk.getEventBus();
    }
}
