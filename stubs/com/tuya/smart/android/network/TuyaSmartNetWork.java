// Stand-in for the maker's network SDK settings.
package com.tuya.smart.android.network;

import com.tuya.smart.android.network.api.IHomeSdkConfig;

public class TuyaSmartNetWork {
    public static boolean mSdk = false;
    public static String envTag;
    private static boolean mqttConnectLogSwitch = true;
    private static boolean mqttPublishLogSwitch = true;

    public static void setHomeSdkConfig(IHomeSdkConfig config) {
    }

    /** Whether the MQTT connection logs are sent to the log plugin. */
    public static boolean getMqttConnectLogSwitch() {
        return mqttConnectLogSwitch;
    }

    /** Whether the MQTT publish and delivery logs are sent to the log plugin. */
    public static boolean getMqttPublishLogSwitch() {
        return mqttPublishLogSwitch;
    }
}
