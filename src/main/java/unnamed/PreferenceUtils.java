/*
 * Static getters and setters that forward to StorageHelper with fixed defaults.
 */
package unnamed;

import com.tuya.smart.android.base.database.StorageHelper;

/**
 * Another name of the app's key-value storage: hands on to StorageHelper.
 */
public class PreferenceUtils {

    public static boolean getBoolean(String key) {
        // A key that was never written reads as false.
        return StorageHelper.getBooleanValue(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        StorageHelper.setBooleanValue(key, value);
    }

    public static String getString(String key) {
        // A key that was never written reads as null, so callers must check the result before use.
        return StorageHelper.getStringValue(key, null);
    }

    public static void putString(String key, String value) {
        StorageHelper.setStringValue(key, value);
    }
}
