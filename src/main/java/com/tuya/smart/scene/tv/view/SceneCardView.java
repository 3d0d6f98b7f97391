/*
 * A focusable leanback card for a scene, pairing a Fresco image view with a title text view
 * inflated from its own layout. The image and title can each be set by string or resource id.
 * setMainImageDimensions sizes both children from the screen width, giving the image a landscape
 * 406:306 shape and the title strip the same width.
 */
package com.tuya.smart.scene.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.tv.R;

import unnamed.DensityUtil;

public class SceneCardView extends BaseCardView {

    private static final float DEFAULT_SCALE = 4.6f;
    private static final int DEFAULT_WIDTH = 406;
    private static final int DEFAULT_HEIGHT = 306;
    private static final int DEFAULT_TEXT_HEIGHT=105;

    private TextView mTv_title;
    private SimpleDraweeView mSdv_bg;

    private Context mContext;

    public SceneCardView(Context context) {
        super(context);
        initView(context);
    }

    public SceneCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SceneCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from every constructor. It inflates the card layout into this view and caches the
     * image and title children, which the setters and setMainImageDimensions use without null
     * checks.
     */
    private void initView(Context context){
        mContext = context;
        // Focusable in both key and touch modes so the card can receive focus in either mode.
        setFocusable(true);
        setFocusableInTouchMode(true);

        LayoutInflater.from(getContext()).inflate(R.layout.scene_card_view, this);

        mSdv_bg = findViewById(R.id.sdv_bg);
        mTv_title = findViewById(R.id.tv_title);
    }

    /**
     * A string is loaded by Fresco as a URI, while the int overload below sets a local drawable
     * resource directly.
     */
    public void setBgUri(String uri){
        mSdv_bg.setImageURI(uri);
    }
    public void setBgUri(int resid){
        mSdv_bg.setImageResource(resid);
    }
    public void setTitle(String text){
        mTv_title.setText(text);
    }
    public void setTitle(int resid){
        mTv_title.setText(resid);
    }

    public void setMainImageDimensions() {
        ViewGroup.LayoutParams lp = mSdv_bg.getLayoutParams();
        int[] screenSize = new int[2];
        DensityUtil.getScreenSize(mContext, screenSize);
        // The width is screenSize[0] as filled by getScreenSize, divided by 4.6 and truncated. The height keeps the
        // 406:306 ratio, multiplied before dividing. For example, with screenSize[0] = 1920, w = 417 and h
        // = 417 * 306 / 406 = 314.
        int w = (int) (screenSize[0] / 4.6);
        int h = w * DEFAULT_HEIGHT/DEFAULT_WIDTH;
        lp.width = w;
        lp.height = h;
        mSdv_bg.setLayoutParams(lp);

        ViewGroup.LayoutParams labelLp = mTv_title.getLayoutParams();
        labelLp.width = w;
        // The title strip uses the 406:105 ratio against the image width. With w = 417 it is 417 *
        // 105 / 406 = 107.
        labelLp.height = w * DEFAULT_TEXT_HEIGHT / DEFAULT_WIDTH;
        mTv_title.setLayoutParams(labelLp);
    }
}
