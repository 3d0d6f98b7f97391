/*
 * Sets up the process once at start. It registers the application context first. It then picks the
 * environment from the manifest's debuggable flag and starts the SDK with the key and secret read
 * from meta-data. Statistics start after that. The MQTT service and push registration follow only
 * when a user is already logged in.
 */
package com.tuya.smart.hometab.tv;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tuya.sdk.mqtt.MqttServiceStarter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import unnamed.AppContextProvider;
import unnamed.EnvConfig;
import unnamed.RouterHelper;
import unnamed.SmartAppInitializer;
import unnamed.StatManager;

/**
 * Process start: the app context, the environment and SDK set-up with the manifest's debuggable
 * flag; SmartAppInitializer's SdkManager.start runs the sync and async pipelines. The app key and
 * secret come from the manifest's meta-data when the build sets them.
 */
public class HomeTabApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first, so the context is registered before any later step in this method runs.
        AppContextProvider.setApplication(this);
        // FLAG_DEBUGGABLE is one bit of the flags mask; the AND is non-zero only for a debuggable
        // build, and the same value feeds both the environment choice and initSdk.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        EnvConfig envConfig = SmartAppInitializer.resolveEnvironment(debuggable, this);
        // Uses the EnvConfig resolved just above, so these two calls keep this order.
        SmartAppInitializer.initSdk(this, metaData("TUYA_SMART_APPKEY"), metaData("TUYA_SMART_SECRET"),
                envConfig, "tv", "", debuggable);
        StatManager.getInstance().init(this);
        // with a logged-in user: the MQTT connection and this device's push token
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            MqttServiceStarter.start(this);
            RouterHelper.open(RouterHelper.create(this, "fcm_push").addParam("action", "register"));
        }
    }

    /**
     * Reads a string from the application's manifest meta-data. It returns an empty string, never
     * null, when the bundle is absent, the key is missing or not a string, or the package lookup
     * fails.
     */
    private String metaData(String key) {
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            String value = metaData == null ? null : metaData.getString(key);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
