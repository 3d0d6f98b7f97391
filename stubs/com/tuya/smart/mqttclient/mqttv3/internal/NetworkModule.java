// Stand-in for the MQTT client library's NetworkModule (a fork of Eclipse Paho): one transport of the client.
package com.tuya.smart.mqttclient.mqttv3.internal;

import com.tuya.smart.mqttclient.mqttv3.ConnectionFinishedInfo;

public interface NetworkModule {
    /** How this transport's last connection round ended. */
    ConnectionFinishedInfo getConnectionFinishedInfo();
}
