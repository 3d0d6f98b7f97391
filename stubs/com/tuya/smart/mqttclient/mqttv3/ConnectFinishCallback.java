// Stand-in for the MQTT client library's ConnectFinishCallback: one call at the end of each connection round.
package com.tuya.smart.mqttclient.mqttv3;

public interface ConnectFinishCallback {
    void connectFinish(boolean isConnected, IMqttToken asyncActionToken);
}
