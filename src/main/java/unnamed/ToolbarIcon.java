/*
 * Each constant carries one drawable resource id from the base module, read back through getResId.
 */
package unnamed;

import com.tuya.smart.base.R;

/**
 * Toolbar icons and their drawables.
 */
public enum ToolbarIcon {
    BACK(R.drawable.toolbar_icon_back),
    BACK_WHITE(R.drawable.toolbar_icon_back_white),
    /**
     * Uses the same drawable as ADD; the two differ only as constants.
     */
    ADD_PRIMARY_COLOR(R.drawable.toolbar_icon_add),
    ADD(R.drawable.toolbar_icon_add),
    EDIT(R.drawable.toolbar_icon_edit),
    VOICE(R.drawable.toolbar_icon_voice);

    private final int resId;

    ToolbarIcon(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
