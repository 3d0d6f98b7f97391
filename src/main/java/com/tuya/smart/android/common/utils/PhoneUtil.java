package com.tuya.smart.android.common.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class PhoneUtil {

    /** ANDROID_ID, or when the device has none a random id kept in the app's preferences. */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = context.getSharedPreferences("device", 0).getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                context.getSharedPreferences("device", 0).edit().putString("device_id", id).apply();
            }
        }
        return id;
    }
}
