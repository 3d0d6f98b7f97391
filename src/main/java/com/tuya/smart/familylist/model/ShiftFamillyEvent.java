/*
 * Declares a single callback, named for main-thread delivery, that takes a FamilySelectedEvent.
 */
package com.tuya.smart.familylist.model;

import unnamed.FamilySelectedEvent;

public interface ShiftFamillyEvent {
    void onEventMainThread(FamilySelectedEvent event);
}
