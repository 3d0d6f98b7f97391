// Stand-in for the MQTT client library's IMqttMessageListener (a fork of Eclipse Paho).
package com.tuya.smart.mqttclient.mqttv3;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface IMqttMessageListener {
    void messageArrived(String topic, MqttMessage message) throws Exception;
}
