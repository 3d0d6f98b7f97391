/*
 * Returns the style resource id of the app theme for activities to apply.
 */
package unnamed;

import com.tuya.smart.hometab.tv.R;

public class ThemeUtils {

    /**
     * The app theme: a Theme.Leanback child that passes AppCompat's check.
     */
    public static int getThemeResId() {
        return R.style.Theme_HomeTab;
    }
}
