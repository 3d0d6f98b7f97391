/*
 * Reads and writes string settings through StorageHelper by key. getString returns null when
 * nothing is stored under the key.
 */
package unnamed;

import com.tuya.smart.android.base.database.StorageHelper;

/**
 * The app's common settings (web page addresses) as the cloud last gave them; kept in the app's
 * storage, so they outlive the settings screen and the process.
 */
public class CommonConfigStore {

    public static void set(String key, String value) {
        StorageHelper.setStringValue(key, value);
    }

    public static String getString(String key) {
        // The null default means a missing key reads as null, not as an empty string.
        return StorageHelper.getStringValue(key, null);
    }
}
