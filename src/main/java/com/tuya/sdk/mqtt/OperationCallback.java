/*
 * MqttClient calls exactly one of these per operation it starts.
 */
package com.tuya.sdk.mqtt;

/**
 * Result of one subscribe, unsubscribe or publish.
 */
public interface OperationCallback {
    void onSuccess();

    /**
     * code is the MQTT reason code as text, empty for a non-MQTT failure, or "discard" for a
     * dropped publish; error may be null.
     */
    void onError(String code, String error);
}
