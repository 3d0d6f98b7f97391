// Stand-in for the MQTT client library's obfuscated MqttMessage: Eclipse Paho's MqttMessage.
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class bfo extends MqttMessage {

    public bfo(byte[] payload) {
        super(payload);
    }
}
