/*
 * Receives a DevControlPanelEventModel posted on the event bus, through onEventMainThread.
 */
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.DevControlPanelEventModel;

/**
 * Event-bus subscriber of DevControlPanelEventModel.
 */
public interface OpenDevControlPanelEvent {
    void onEventMainThread(DevControlPanelEventModel model);
}
