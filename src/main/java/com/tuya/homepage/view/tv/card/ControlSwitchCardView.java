/*
 * Renders a focusable leanback card with a data-point name and an on/off switch image. initView
 * inflates the layout and caches the name and switch views, which setTypeName and setSwitch then
 * update. Selection toggles a highlight background taken from the family-list module's resources.
 */
package com.tuya.homepage.view.tv.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.homepage.view.tv.R;

public class ControlSwitchCardView extends BaseCardView {
    private TextView tvTypeName;
    private SimpleDraweeView simpleDraweeView;
    private Context mContext;
    private ImageView imageView;

    public ControlSwitchCardView(Context context) {
        super(context);
        initView(context);
    }

    public ControlSwitchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ControlSwitchCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        LayoutInflater.from(getContext()).inflate(R.layout.homepage_control_switch_item, this);
        tvTypeName = findViewById(R.id.tv_dp_name);
        imageView = findViewById(R.id.iv_switch);
    }

    public void setTypeName(String typeName) {
        tvTypeName.setText(typeName);
    }

    /**
     * Only the image changes, and the card keeps no switch state of its own. Callers must call
     * this again whenever the value changes.
     */
    public void setSwitch(boolean on) {
        if (on) {
            imageView.setImageResource(R.drawable.homepage_tv_switch_on);
        } else {
            imageView.setImageResource(R.drawable.homepage_tv_switch_off);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Calling super first keeps the view's selected state in step with the background chosen
        // below.
        if (selected) {
            this.setBackgroundResource(com.tuya.smart.familylist.R.drawable.homepage_familylist_choose);
        } else {
            this.setBackground(null);
        }
    }
}
