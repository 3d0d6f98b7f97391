/*
 * MqttClient calls onConnectBegin at the start of every connect(), then onConnectSuccess or
 * onConnectError from the connect result, before its action listener hears it; errorCode is the
 * MQTT reason code as text, or empty when the failure was not an MqttException.
 */
package com.tuya.sdk.mqtt;

import com.tuya.smart.mqttclient.mqttv3.IMqttToken;

/**
 * Told by MqttClient when a connection attempt begins and how it ends.
 */
public interface ConnectStateListener {
    void onConnectBegin();

    void onConnectSuccess(IMqttToken asyncActionToken);

    void onConnectError(IMqttToken asyncActionToken, String errorCode, String errorMessage);
}
