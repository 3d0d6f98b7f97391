/*
 * Receives a MyDeviceListUpdateModel posted on the event bus, through onEventMainThread.
 */
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.MyDeviceListUpdateModel;

/**
 * Event-bus subscriber of MyDeviceListUpdateModel.
 */
public interface MyDeviceUpdateEvent {
    void onEventMainThread(MyDeviceListUpdateModel model);
}
