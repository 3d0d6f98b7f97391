/*
 * Holds the keep-alive interval and connection timeout, which MqttClient copies into fresh connect
 * options at every connect; a change applies from the next connect on, and the defaults are 60 and
 * 30.
 */
package com.tuya.sdk.mqtt;

/**
 * Session settings of the MQTT connection.
 */
public class MqttConnectionOptions {
    // Seconds
    private int keepAliveInterval = 60;
    private int connectionTimeout = 30;

    public int getKeepAliveInterval() {
        return keepAliveInterval;
    }

    public void setKeepAliveInterval(int keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }
}
