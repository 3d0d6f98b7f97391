/*
 * Contract of the SDK's MQTT connection, of which MqttServiceStarter keeps one instance built as a
 * MqttManager. It covers connecting and closing, subscriptions, publishing, and the registration
 * of server-status and publish-delivery callbacks.
 */
package com.tuya.sdk.mqtt;

import com.tuya.smart.interior.mqtt.IMqttServerStatusCallback;
import com.tuya.smart.interior.mqtt.PublishAndDeliveryCallback;
import com.tuya.smart.mqttclient.mqttv3.IMqttDeliveryToken;

/**
 * The SDK's MQTT connection: connect, keep connected, subscribe, publish.
 */
public interface MqttService {
    void unSubscribe(String topic, OperationCallback callback);

    void subscribe(String topic, int qos, OperationCallback callback);

    void subscribe(String[] topicFilter, int[] qos, OperationCallback callback);

    void connect();

    boolean isRealConnect();

    void justConnect();

    void justClose();

    void close();

    IMqttDeliveryToken publish(String topic, byte[] payload, int qosCode, boolean isDiscard, OperationCallback callback);

    void registerMqttCallback(IMqttServerStatusCallback callback);

    void unRegisterMqttCallback(IMqttServerStatusCallback callback);

    void setPublishAndDeliveryCallback(PublishAndDeliveryCallback callback);
}
