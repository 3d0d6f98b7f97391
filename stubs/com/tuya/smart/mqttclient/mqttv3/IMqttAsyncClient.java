// Stand-in for the MQTT client library's IMqttAsyncClient (a fork of Eclipse Paho): what a token tells of its client.
package com.tuya.smart.mqttclient.mqttv3;

import com.tuya.smart.mqttclient.mqttv3.internal.NetworkModule;

public interface IMqttAsyncClient {
    ConnectionFinishedInfo getConnectionFinishedInfo();

    String getCurrentServerURI();

    NetworkModule[] getNetworkModules();
}
