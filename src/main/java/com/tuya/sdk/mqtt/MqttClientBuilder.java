/*
 * Collects a client's inputs in package-private fields that the MqttClient constructor reads
 * directly; each setter stores one value and returns the builder for chaining. The config must be
 * set before build(), because the constructor reads its server URI and client id. The connection
 * options, state listener and action listener must be set too, because connect() calls them
 * without null checks. The notification is optional: a null one is neither posted nor cancelled.
 */
package com.tuya.sdk.mqtt;

import android.app.Notification;
import android.content.Context;

import com.tuya.sdk.mqttmanager.bean.MqttConfigBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.mqttclient.mqttv3.ConnectFinishCallback;
import com.tuya.smart.mqttclient.mqttv3.IMqttActionListener;
import com.tuya.smart.mqttclient.mqttv3.MqttCallbackExtended;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttClientBuilder {
    Context context;
    MqttConnectionOptions connectionOptions;
    ConnectStateListener connectStateListener;
    MqttConfigBean mqttConfig;
    MqttCertConfig certConfig;
    ConnectFinishCallback connectFinishCallback;
    IMqttActionListener actionListener;
    MqttCallbackExtended callback;
    Notification notification;
    /**
     * Stays 0 unless set. It is the NotificationManager id, so posting and cancelling address the
     * same notification.
     */
    int notificationId;

    public MqttClientBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public MqttClientBuilder setConnectionOptions(MqttConnectionOptions connectionOptions) {
        this.connectionOptions = connectionOptions;
        return this;
    }

    public MqttClientBuilder setConnectStateListener(ConnectStateListener connectStateListener) {
        this.connectStateListener = connectStateListener;
        return this;
    }

    public MqttClientBuilder setMqttConfig(MqttConfigBean mqttConfig) {
        this.mqttConfig = mqttConfig;
        return this;
    }

    public MqttClientBuilder setCertConfig(MqttCertConfig certConfig) {
        this.certConfig = certConfig;
        return this;
    }

    public MqttClientBuilder setConnectFinishCallback(ConnectFinishCallback connectFinishCallback) {
        this.connectFinishCallback = connectFinishCallback;
        return this;
    }

    public MqttClientBuilder setActionListener(IMqttActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public MqttClientBuilder setCallback(MqttCallbackExtended callback) {
        this.callback = callback;
        return this;
    }

    public MqttClientBuilder setNotification(Notification notification) {
        this.notification = notification;
        return this;
    }

    public MqttClientBuilder setNotificationId(int notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    /** Null when the config's server URI is not a valid MQTT URI. */
    public MqttClient build() {
        try {
            return new MqttClient(this);
        } catch (MqttException e) {
            L.e("MqttClientBuilder", "bad mqtt config: " + e);
            return null;
        }
    }
}
