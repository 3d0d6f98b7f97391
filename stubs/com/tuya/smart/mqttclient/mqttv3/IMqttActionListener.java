// Stand-in for the MQTT client library's IMqttActionListener (a fork of Eclipse Paho).
package com.tuya.smart.mqttclient.mqttv3;

public interface IMqttActionListener {
    void onSuccess(IMqttToken asyncActionToken);

    void onFailure(IMqttToken asyncActionToken, Throwable exception);
}
