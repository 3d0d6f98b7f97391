/*
 * Returns the same random UUID on every call, creating it and storing it in the private
 * "device_info" file on first use.
 */
package com.tuya.smart.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A stable id of this device: made once and kept in the app's preferences.
 */
public class PhoneUtil {

    /**
     * Synchronized so that two first calls cannot store different ids.
     */
    public static synchronized String getDeviceID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
