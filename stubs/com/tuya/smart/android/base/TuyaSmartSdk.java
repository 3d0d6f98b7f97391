// Stand-in for the maker's base SDK: keeps the application and the one event bus of the app
// (TuyaSdk.getEventBus() is the same bus).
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
