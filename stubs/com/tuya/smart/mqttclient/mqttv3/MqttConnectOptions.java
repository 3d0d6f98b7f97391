// Stand-in for the MQTT client library's MqttConnectOptions: Eclipse Paho's options as they are.
package com.tuya.smart.mqttclient.mqttv3;

public class MqttConnectOptions extends org.eclipse.paho.client.mqttv3.MqttConnectOptions {
}
