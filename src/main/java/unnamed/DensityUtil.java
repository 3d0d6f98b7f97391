/*
 * Converts dp to pixels using the display density, and reads the screen's pixel size from the
 * display metrics of the given context's resources.
 */
package unnamed;

import android.content.Context;

/**
 * dp and screen sizes.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15 px, and 1 dp at density 2.625
        // gives 3.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen size in px: out[0] width, out[1] height.
     */
    public static void getScreenSize(Context context, int[] out) {
        // out needs at least two slots; a shorter array throws ArrayIndexOutOfBoundsException.
        out[0] = context.getResources().getDisplayMetrics().widthPixels;
        out[1] = context.getResources().getDisplayMetrics().heightPixels;
    }
}
