package unnamed;

import android.content.Context;

public class DensityUtil2 {

    /**
     * dp to pixels, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
