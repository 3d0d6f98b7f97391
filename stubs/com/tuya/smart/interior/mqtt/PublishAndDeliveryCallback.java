// Stand-in for the SDK's PublishAndDeliveryCallback: a published message reached the broker.
package com.tuya.smart.interior.mqtt;

public interface PublishAndDeliveryCallback {
    void deliveryComplete(String clientId, int messageId);
}
