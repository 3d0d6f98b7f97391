/*
 * Applies the platform fade animations to an activity's next transition.
 */
package unnamed;

import android.app.Activity;

public class TransitionUtils {

    /**
     * Exit transition of a page that closes; every type fades.
     */
    public static void applyExitTransition(Activity activity, int type) {
        // Takes effect only when called right after finish or startActivity.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
