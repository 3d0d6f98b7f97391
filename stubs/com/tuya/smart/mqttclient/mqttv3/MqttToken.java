// Stand-in for the MQTT client library's MqttToken: an Eclipse Paho token together with the client it belongs to.
package com.tuya.smart.mqttclient.mqttv3;

public class MqttToken implements IMqttDeliveryToken {
    private final MqttAsyncClient client;
    private final org.eclipse.paho.client.mqttv3.IMqttToken token;

    MqttToken(MqttAsyncClient client, org.eclipse.paho.client.mqttv3.IMqttToken token) {
        this.client = client;
        this.token = token;
    }

    @Override
    public IMqttAsyncClient getClient() {
        return client;
    }

    @Override
    public int getMessageId() {
        return token.getMessageId();
    }
}
