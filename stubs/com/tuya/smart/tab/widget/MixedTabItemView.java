// Stand-in for the maker's tab widget (com.tuya.smart.tab.widget.MixedTabItemView): a tab item with an icon
// above its title.
package com.tuya.smart.tab.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.api.tab.bar.ITabItemUi;

public class MixedTabItemView extends LinearLayout implements ITabItemUi {

    public MixedTabItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addView(new ImageView(context));
        addView(new TextView(context));
    }
}
