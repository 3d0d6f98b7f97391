/*
 * Visibility setters that ignore a null view: setVisible and show make a view visible, while
 * setGone and hide take it out of the layout.
 */
package unnamed;

import android.view.View;

public class ViewUtils {

    public static void setVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(View view) {
        setVisible(view);
    }

    public static void hide(View view) {
        setGone(view);
    }
}
