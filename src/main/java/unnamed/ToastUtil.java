/*
 * Every method shows a short toast. The int forms take a string resource id and the String forms
 * take text, and each alias ends in one of the two showToast methods.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, under every name the code calls them by.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        // Toast needs a Looper on the calling thread, so call this from the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        // resId must name a string resource, or the lookup throws Resources.NotFoundException.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showToastById(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastMessage(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastMessage(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showMessage(Context context, int resId) {
        showToast(context, resId);
    }
}
