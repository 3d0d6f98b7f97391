/*
 * Receives a GroupDeviceJumpEventModel posted on the event bus, through onEvent.
 */
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.GroupDeviceJumpEventModel;

/**
 * Event-bus subscriber of GroupDeviceJumpEventModel.
 */
public interface GroupDeviceJumpEvent {
    void onEvent(GroupDeviceJumpEventModel model);
}
