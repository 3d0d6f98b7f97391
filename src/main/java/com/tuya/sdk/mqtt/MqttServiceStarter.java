/*
 * Keeps one process-wide MqttService. start() creates and connects it on the first call made while
 * a user is logged in and the SDK has an MQTT config; later calls return the same instance. stop()
 * closes it and clears it, so the next start() builds a new one. Both are synchronized on the
 * class, so two threads cannot create two services.
 */
package com.tuya.sdk.mqtt;

import android.content.Context;

import com.tuya.sdk.mqttmanager.bean.MqttConfigBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.mqttclient.mqttv3.IMqttMessageListener;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Starts the SDK's MQTT connection once there is a logged-in user, with the broker and login the SDK gives for
 * that user.
 */
public class MqttServiceStarter {
    private static final String TAG = "MqttServiceStarter";
    private static MqttService mqttService;

    public static synchronized MqttService start(Context context) {
        // Returns null when no user is logged in or no config exists; login is not checked again
        // once a service exists.
        if (mqttService == null && TuyaHomeSdk.getUserInstance().isLogin()) {
            MqttConfigBean config = TuyaHomeSdk.getMqttConfig();
            if (config != null) {
                mqttService = new MqttManager(context, new MqttConnectionOptions(), config, null, 0, new MqttCertConfig(),
                        new IMqttMessageListener() {
                            @Override
                            public void messageArrived(String topic, MqttMessage message) {
                                // Arriving messages are only logged, with the payload decoded in
                                // the platform's default charset.
                                L.d(TAG, "message on " + topic + ": " + new String(message.getPayload()));
                            }
                        });
                mqttService.connect();
            }
        }
        return mqttService;
    }

    /** Closes the connection, e.g. when the user logs out. */
    public static synchronized void stop() {
        if (mqttService != null) {
            mqttService.close();
            mqttService = null;
        }
    }
}
