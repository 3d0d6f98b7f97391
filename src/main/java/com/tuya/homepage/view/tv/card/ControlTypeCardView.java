/*
 * Renders a focusable leanback card showing a data-point name, a value and an icon-font glyph,
 * with left and right images that appear only while it is selected. initView inflates the layout,
 * caches five child views and applies the typeface from the locator's icon-font service. The
 * setters then update the cached text views. Selecting the card sets a highlight background and
 * shows both side images; deselecting it clears the background and hides them.
 */
package com.tuya.homepage.view.tv.card;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.tuya.homepage.view.tv.R;
import com.tuya.smart.commonbiz.api.iconfont.AbsIconFontService;

import unnamed.ServiceLocator;

public class ControlTypeCardView extends BaseCardView {
    private TextView tvIcon;
    private TextView tvTypeName;
    private TextView tvTypeValue;
    private ImageView ivLeft;
    private ImageView ivRight;

    public ControlTypeCardView(Context context) {
        super(context);
        initView(context);
    }

    public ControlTypeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ControlTypeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        LayoutInflater.from(getContext()).inflate(R.layout.homepage_control_type_item, this);
        tvTypeName = findViewById(R.id.tv_dp_name);
        tvTypeValue = findViewById(R.id.tv_dp_value);
        tvIcon = findViewById(R.id.iv_dp_type);
        ivLeft = findViewById(R.id.iv_left_icon);
        ivRight = findViewById(R.id.iv_right_icon);
        AbsIconFontService absIconFontService = (AbsIconFontService) ServiceLocator.getInstance().get(AbsIconFontService.class.getName());
        // With no icon-font service registered, the glyph text is drawn in the platform default
        // typeface.
        Typeface iconFontTypeFace = absIconFontService != null ? absIconFontService.loadIconFont() :
                Typeface.DEFAULT;
        tvIcon.setTypeface(iconFontTypeFace);
    }

    public void setTypeName(String typeName) {
        tvTypeName.setText(typeName);
    }

    public void setTypeValue(String typeValue) {
        tvTypeValue.setText(typeValue);
    }

    public void setIconfont(Spanned iconFont) {
        // A null icon leaves the icon view untouched, including its earlier visibility and text.
        if (iconFont != null) {
            tvIcon.setVisibility(VISIBLE);
            tvIcon.setText(iconFont);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            this.setBackgroundResource(R.drawable.homepage_control_choose);
            ivLeft.setVisibility(VISIBLE);
            ivRight.setVisibility(VISIBLE);
        } else {
            this.setBackground(null);
            // INVISIBLE keeps the side images' space reserved in the layout while they are hidden.
            ivLeft.setVisibility(INVISIBLE);
            ivRight.setVisibility(INVISIBLE);
        }
    }
}
