/*
 * Forwards to ClickBinder.bind, so the view gets the same throttled listener.
 */
package unnamed;

import android.view.View;

/**
 * Another name of ClickBinder.bind: a click listener that ignores rapid repeated clicks.
 */
public class ClickUtil {

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        ClickBinder.bind(view, listener);
    }
}
