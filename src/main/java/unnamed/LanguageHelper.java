/*
 * Sets both the JVM default locale and this context's resource configuration to LOCALES[index].
 * Index 0, a negative index or an index past the end returns without changes, so "follow the
 * system" leaves the current locale as it is.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the app language chosen by index: 0 follows the system, 1 English, 2 Chinese.
 */
public class LanguageHelper {
    private static final Locale[] LOCALES = {null, Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE};

    public static void setLanguage(Context context, int index) {
        if (index <= 0 || index >= LOCALES.length) {
            return;
        }
        Locale.setDefault(LOCALES[index]);
        // The current configuration is copied so that only the locale changes.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(LOCALES[index]);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
