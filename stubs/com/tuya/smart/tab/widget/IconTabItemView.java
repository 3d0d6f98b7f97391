// Stand-in for the maker's tab widget (com.tuya.smart.tab.widget.IconTabItemView): an icon-only tab item.
package com.tuya.smart.tab.widget;

import android.content.Context;
import android.widget.ImageView;

import com.tuya.smart.api.tab.bar.ITabItemUi;

public class IconTabItemView extends ImageView implements ITabItemUi {

    public IconTabItemView(Context context) {
        super(context);
    }
}
