/*
 * Builds a two-state tab icon drawable from two drawable resources.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class TabDrawableHelper {

    /**
     * The selected image while the tab is selected, the normal image otherwise.
     */
    public static Drawable createStateDrawable(Context context, int normalResId, int selectedResId) {
        StateListDrawable drawable = new StateListDrawable();
        // States are matched in the order they were added, so the selected state must come before
        // the empty catch-all; in reverse order the normal image would always show.
        drawable.addState(new int[]{android.R.attr.state_selected}, context.getDrawable(selectedResId));
        drawable.addState(new int[]{}, context.getDrawable(normalResId));
        return drawable;
    }
}
