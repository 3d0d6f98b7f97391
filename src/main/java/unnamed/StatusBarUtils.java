/*
 * Sets the activity window's status bar to the hometab color resource; setStatusBarColor needs API
 * level 21 or later.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.hometab.tv.R;

public class StatusBarUtils {

    public static void setColor(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.hometab_status_bar_color));
    }
}
