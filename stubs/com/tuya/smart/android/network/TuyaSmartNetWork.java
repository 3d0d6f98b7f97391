// Stand-in for the SDK's network settings: the switches of the MQTT connection and publish logs.
package com.tuya.smart.android.network;

public class TuyaSmartNetWork {
    private static boolean mqttConnectLogSwitch = true;
    private static boolean mqttPublishLogSwitch = true;

    public static boolean getMqttConnectLogSwitch() {
        return mqttConnectLogSwitch;
    }

    public static boolean getMqttPublishLogSwitch() {
        return mqttPublishLogSwitch;
    }
}
