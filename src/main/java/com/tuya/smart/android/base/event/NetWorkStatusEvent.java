/*
 * Implemented by objects that want network changes; onEvent gets one model per change.
 */
package com.tuya.smart.android.base.event;

/**
 * Event-bus subscriber of network changes.
 */
public interface NetWorkStatusEvent {
    void onEvent(NetWorkStatusEventModel model);
}
