// Stand-in for the maker's base SDK (com.tuya.smart.android.base.TuyaSmartSdk): holds the Application and the
// one event bus (EventBus 2) that TuyaSdk.getEventBus() shares.
package com.tuya.smart.android.base;

import android.app.Application;

import de.greenrobot.event.EventBus;

public class TuyaSmartSdk {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
