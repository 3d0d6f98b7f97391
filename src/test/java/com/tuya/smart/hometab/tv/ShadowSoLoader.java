/*
 * Replaces SoLoader.init under Robolectric so no library gets loaded. The static flag only records
 * that init ran, and nothing here resets it.
 */
package com.tuya.smart.hometab.tv;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * SoLoader loads Android (bionic) native libraries, which a desktop JVM can't: under Robolectric
 * its init only notes that it ran (robolectric.properties installs this shadow).
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    static boolean initialized;

    @Implementation
    public static void init(Context context, boolean nativeExopackage) {
        initialized = true;
    }
}
