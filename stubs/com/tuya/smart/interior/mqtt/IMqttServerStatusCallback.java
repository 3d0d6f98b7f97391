// Stand-in for the SDK's IMqttServerStatusCallback: the MQTT connection's state for its listeners.
package com.tuya.smart.interior.mqtt;

public interface IMqttServerStatusCallback {
    void onConnectSuccess();

    void onConnectError(String code, String error);
}
