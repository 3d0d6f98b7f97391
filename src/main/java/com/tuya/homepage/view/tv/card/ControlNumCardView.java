/*
 * Renders a focusable leanback card that shows a data-point name, a value, an icon-font glyph and
 * a progress bar whose width follows a fraction. initView inflates the layout, caches the four
 * child views and sets the icon typeface once. After that, the setters only update those cached
 * views. Selecting the card shows the progress bar and a highlight background; deselecting it
 * hides the bar and clears the background.
 */
package com.tuya.homepage.view.tv.card;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.tuya.homepage.view.tv.R;
import com.tuya.smart.commonbiz.api.iconfont.AbsIconFontService;

import unnamed.DensityUtil;
import unnamed.ServiceLocator;

public class ControlNumCardView extends BaseCardView {
    private TextView tvTypeName;
    private TextView tvTypeValue;
    private TextView tvIcon;
    private View vProgress;

    public ControlNumCardView(Context context) {
        super(context);
        initView(context);
    }

    public ControlNumCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ControlNumCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        LayoutInflater.from(getContext()).inflate(R.layout.homepage_control_num_item, this);
        tvTypeName = findViewById(R.id.tv_dp_name);
        tvTypeValue = findViewById(R.id.tv_dp_value);
        tvIcon = findViewById(R.id.iv_dp_type);
        vProgress=findViewById(R.id.v_progress);

        AbsIconFontService absIconFontService = (AbsIconFontService) ServiceLocator.getInstance().get(AbsIconFontService.class.getName());
        // Without a registered icon-font service, the icon view gets the platform default typeface
        // instead of the glyph font.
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
    public void setIconfont(Spanned iconFont){
        // A null icon leaves the icon view's visibility and text as they were before the call.
        if(iconFont!=null) {
            tvIcon.setVisibility(VISIBLE);
            tvIcon.setText(iconFont);
        }
    }

    public void setProgress(float progress){
        ViewGroup.LayoutParams layoutParams=vProgress.getLayoutParams();
        // The width is progress times 275 dp, truncated to whole dp before the pixel conversion.
        // For example, 0.5 gives 137 dp (137.5 truncated) and 1.0 gives the full 275 dp.
        layoutParams.width=DensityUtil.dpToPx(getContext(), (int) (progress*275));
        vProgress.setLayoutParams(layoutParams);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(selected){
            vProgress.setVisibility(VISIBLE);
            this.setBackgroundResource(R.drawable.homepage_control_num_choose);
        }else{
            // INVISIBLE rather than GONE keeps the bar's space reserved in the layout while it is
            // hidden.
            vProgress.setVisibility(INVISIBLE);
            this.setBackground(null);
        }

    }
}
