// Stand-in for the MQTT client library's MqttCallbackExtended (a fork of Eclipse Paho): connection and message events.
package com.tuya.smart.mqttclient.mqttv3;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface MqttCallbackExtended {
    void connectComplete(boolean reconnect, boolean serverURIChanged, IMqttToken token);

    void connectionLost(Throwable cause);

    void messageArrived(String topic, MqttMessage message);

    void deliveryComplete(IMqttDeliveryToken token);
}
