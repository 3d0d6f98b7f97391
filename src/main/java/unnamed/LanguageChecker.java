/*
 * Compares the default locale's tag with the one stored under "last_language", and stores the
 * current tag on every call, so a change is reported once. For example, stored "en" with current
 * "zh-CN" gives true, then false on the next call.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * Whether the app language changed since the last check (the first check counts as no change).
 */
public class LanguageChecker {

    public static boolean isChanged(Context context) {
        String current = Locale.getDefault().toLanguageTag();
        String last = PreferenceUtils.getString("last_language");
        PreferenceUtils.putString("last_language", current);
        return last != null && !last.equals(current);
    }
}
