// Stand-in for the MQTT client library's IMqttDeliveryToken (a fork of Eclipse Paho): the token of one publish.
package com.tuya.smart.mqttclient.mqttv3;

public interface IMqttDeliveryToken extends IMqttToken {
    int getMessageId();
}
