/*
 * Builds flag or text events keyed by an id, both with type 1, and posts them to the SDK's global
 * event bus.
 */
package com.tuya.sdk.bluetooth;

import com.tuya.smart.android.base.TuyaSmartSdk;

import unnamed.FlagEvent;
import unnamed.TextEvent;

public class EventBusHelper {

    public static void postFlagEvent(String id, boolean flag) {
        FlagEvent event = new FlagEvent();
        event.setType(1);
        event.setKey(id);
        event.setFlag(flag);
        postEvent(event);
    }

    public static void postTextEvent(String id, String text) {
        TextEvent event = new TextEvent();
        event.setType(1);
        event.setKey(id);
        event.setValue(text);
        postEvent(event);
    }

    /**
     * Posts any object, and both typed helpers send their events through this method.
     */
    public static void postEvent(Object event) {
        TuyaSmartSdk.getEventBus().post(event);
    }
}
