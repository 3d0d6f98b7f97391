package unnamed;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to pixels, rounded: DensityUtil2's, the one conversion under both names.
     */
    public static int dp2px(Context context, float dp) {
        return DensityUtil2.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil2.dpToPx(context, dp);
    }
}
