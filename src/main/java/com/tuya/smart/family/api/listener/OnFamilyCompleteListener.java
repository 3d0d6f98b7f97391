package com.tuya.smart.family.api.listener;

/**
 * Hears when a family has been set up.
 */
public interface OnFamilyCompleteListener {
}
