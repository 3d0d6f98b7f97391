package com.tuya.sdk.mqtt;

/**
 * Certificates for an ssl:// broker. None are set: the platform's trust store is used.
 */
public class MqttCertConfig {
}
