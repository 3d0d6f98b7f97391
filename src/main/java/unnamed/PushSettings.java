/*
 * Reads one boolean from a private SharedPreferences file, using the context held by
 * AppContextProvider.
 */
package unnamed;

import android.content.Context;

/**
 * The user's push switch, kept in the app's preferences; on until the user turns it off.
 */
public class PushSettings {
    private static final String PREFERENCES = "push_settings";
    private static final String KEY_ENABLED = "push_enabled";

    public static boolean isPushEnabled() {
        // The default true applies until the key is written, and nothing in this class writes it.
        return AppContextProvider.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, true);
    }
}
