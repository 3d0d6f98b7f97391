// Stand-in for the MQTT client library's obfuscated MqttException: Eclipse Paho's MqttException, whose reason code
// the callers read as a().
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttException;

public class bfn extends MqttException {

    public bfn(int reasonCode, Throwable cause) {
        super(reasonCode, cause);
    }

    public bfn(Throwable cause) {
        super(cause);
    }

    /** The reason code. */
    public int a() {
        return getReasonCode();
    }
}
