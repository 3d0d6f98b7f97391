/*
 * Receives a PersonalInfoEventModel posted on the event bus, through onEvent.
 */
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.PersonalInfoEventModel;

/**
 * Event-bus subscriber of PersonalInfoEventModel.
 */
public interface PersonalInfoEvent {
    void onEvent(PersonalInfoEventModel model);
}
