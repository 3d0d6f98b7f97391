/*
 * Static getters and setters over one private SharedPreferences file named "storage", reopened
 * through AppContextProvider on every call; the platform caches the file.
 */
package com.tuya.smart.android.base.database;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppContextProvider;

/**
 * App-wide key-value storage.
 */
public class StorageHelper {

    private static SharedPreferences prefs() {
        return AppContextProvider.getApplication().getSharedPreferences("storage", Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key is absent; a key stored with another type makes the platform
     * getter throw ClassCastException.
     */
    public static int getIntValue(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static boolean getBooleanValue(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setBooleanValue(String key, boolean value) {
        // apply() updates memory at once and writes the file in the background, so a following get
        // sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getStringValue(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setStringValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
