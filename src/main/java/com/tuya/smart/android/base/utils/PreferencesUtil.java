/*
 * Hands out per-name random keys kept in the private "global_preferences" file, so every later
 * call for the same name returns the same key.
 */
package com.tuya.smart.android.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import unnamed.AppContextProvider;

public class PreferencesUtil {
    private static final String GLOBAL_PREFERENCES = "global_preferences";

    /** The app-wide key stored under this name, made (random) on first use. */
    public static synchronized String getGlobalPrefrencesKey(String name) {
        SharedPreferences sp = AppContextProvider.getContext().getSharedPreferences(GLOBAL_PREFERENCES, Context.MODE_PRIVATE);
        String key = sp.getString(name, null);
        // On first use a UUID with its hyphens removed (36 characters down to 32 hex digits) is
        // stored. The method is synchronized, so two first calls cannot create different keys.
        if (key == null) {
            key = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(name, key).apply();
        }
        return key;
    }
}
