// Stand-in for the MQTT client library's IMqttMessageListener (a fork of Eclipse Paho).
package com.tuya.smart.mqttclient.mqttv3;

import unnamed.bfo;

public interface IMqttMessageListener {
    void messageArrived(String topic, bfo message) throws Exception;
}
