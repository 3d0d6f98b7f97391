package com.tuya.smart.family.api.listener;

/**
 * Hears when the user leaves a family.
 */
public interface OnLeaveFamilyListener {
}
