/*
 * Formats a string resource with the given arguments through the context.
 */
package unnamed;

import android.content.Context;

public class ResourceUtils {

    public static String getString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }
}
