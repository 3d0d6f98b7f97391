/*
 * Card view whose content is inflated from homepage_recycle_item_family straight into the card,
 * with its tv_title TextView driven by the setTitle overloads. The card can take focus both from
 * keys and in touch mode. setSelected restyles the title: the highlight background and white text
 * when selected, and the title text color with no background otherwise. setMainImageDimensions
 * widens the title to 52% of the screen width.
 */
package com.tuya.smart.familylist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.tuya.smart.familylist.R;

import unnamed.DensityUtil;

public class FrescoImageCardView extends BaseCardView {
    private Context mContext;
    private TextView titleView;

    public FrescoImageCardView(Context context) {
        super(context);
        initView(context);
    }

    public FrescoImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FrescoImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here, so titleView is bound before any setter can run.
     */
    private void initView(Context context) {
        mContext = context;
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Because the card is passed as root and attached, the layout's children become direct
        // children of the card.
        LayoutInflater.from(getContext()).inflate(R.layout.homepage_recycle_item_family, this);

        titleView = findViewById(R.id.tv_title);

    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setMainImageDimensions() {
        ViewGroup.LayoutParams lp = titleView.getLayoutParams();
        // For example, a 1920-pixel-wide screen gives a title 998 pixels wide.
        lp.width = (int) (DensityUtil.getScreenWidth(mContext) * 0.52);
        titleView.setLayoutParams(lp);
    }

    @Override
    public void setSelected(boolean selected) {
        // The base card updates its own selected state first, and the title is restyled after it.
        super.setSelected(selected);
        if (selected) {
            titleView.setBackgroundResource(R.drawable.homepage_familylist_choose);
            titleView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            titleView.setTextColor(mContext.getResources().getColor(R.color.uispecs_text_color_title));
            titleView.setBackground(null);

        }
    }
}
