/*
 * Single-method listener given the new current home's id and name.
 */
package com.tuya.smart.commonbiz.api.family;

/**
 * Hears when the current home changes.
 */
public interface OnFamilyChangeObserver {
    void onFamilyShift(long homeId, String homeName);
}
