// Stand-in for the MQTT client library's IMqttToken (a fork of Eclipse Paho): the token of one client action.
package com.tuya.smart.mqttclient.mqttv3;

public interface IMqttToken {
    IMqttAsyncClient getClient();
}
