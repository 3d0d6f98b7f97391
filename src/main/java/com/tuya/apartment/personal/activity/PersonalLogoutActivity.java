/*
 * Shows a logout panel with the user's avatar and name, both taken from the launching intent,
 * sized relative to the screen. A colored focus frame is built for remote-control navigation.
 * Pressing the logout button only posts a LogoutRequestEvent on the SDK event bus; whichever
 * subscriber is registered performs the actual logout.
 */
package com.tuya.apartment.personal.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.apartment.personal.R;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.television.widget.focus.AbsFocusFrame;
import com.tuya.smart.television.widget.focus.IFocusFrame;

import unnamed.LogoutRequestEvent;
import unnamed.DensityUtil;
import unnamed.ActivityUtils;
import unnamed.ClickUtil;

/**
 * 退登展示的弹框
 */
public class PersonalLogoutActivity extends AppCompatActivity {
    private LinearLayout llContent;
    private SimpleDraweeView imageHead;
    private TextView tvName;
    private TextView logout;
    private IFocusFrame mColorFocusBorder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view setup, focus frame and click wiring run in this order because initView fills
        // the fields that the click listener uses.
        setContentView(R.layout.personalcenter_dialog_logout);
        initView();
        initFocus();
        initClick();
        ActivityUtils.trackCreate(this);
    }

    private void initClick() {
        ClickUtil.setOnClickListener(logout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No logout happens here; a registered subscriber such as the personal center
                // presenter reacts to this event.
                TuyaSmartSdk.getEventBus().post(new LogoutRequestEvent());
            }
        });
    }


    private void initView() {
        llContent = findViewById(R.id.ll_content);
        imageHead = findViewById(R.id.user_head);
        tvName = findViewById(R.id.user_name);
        logout = findViewById(R.id.btn_logout);
        // Panel size follows the screen: on a 1920x1080 screen the height becomes 1080 * 0.5 = 540
        // px and the width becomes 1920 * 0.375 = 720 px.
        ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
        layoutParams.height = (int) (DensityUtil.getScreenHeight(this) * 0.5);
        layoutParams.width = (int) (DensityUtil.getScreenWidth(this) * 0.375);
        llContent.setLayoutParams(layoutParams);

        Intent intent = getIntent();
        // Both extras are read without defaults, so the caller must supply "headPic" and
        // "userName".
        String headPic = intent.getStringExtra("headPic");
        updateHeadPic(headPic);
        tvName.setText(intent.getStringExtra("userName"));
    }

    @Override
    public void onStart() {
        ActivityUtils.trackStart(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        ActivityUtils.trackStop(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        L.d("UPDATE_S", "onDestroy....");
        ActivityUtils.trackDestroy(this);
        super.onDestroy();
    }

    /**
     * Fresco loads the avatar from the given URL, and animated images start playing automatically.
     */
    private void updateHeadPic(String url) {
        Uri uri = Uri.parse(url);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        imageHead.setController(controller);
    }

    private void initFocus() {
        // The frame settings are a 10 dp blue border, a thin white shadow, a 300 ms move, a 1 s
        // shimmer and a 3 s breathing cycle, all animated together.
        mColorFocusBorder = new IFocusFrame.Builder()
                .colorFrame()
                .borderWidth(TypedValue.COMPLEX_UNIT_DIP, 10.0f)
                .borderColor(Color.parseColor("#0087FF"))
                .shadowWidth(TypedValue.COMPLEX_UNIT_DIP, 0.1f)
                .shadowColor(Color.parseColor("#FFFFFF"))
                .padding(2.0f)
                .moveDuration(300L)
                .shimmerColor(Color.parseColor("#66FFFFFF"))
                .shimmerDuration(1000L)
                .breathingDuration(3000L)
                .animMode(AbsFocusFrame.AnimMode.TOGETHER)
                .build(this);
        mColorFocusBorder.boundGlobalFocusListener(new IFocusFrame.OnFocusCallback() {
            @Override
            public IFocusFrame.Options onFocus(View oldFocus, View newFocus) {
                // Every focus change hides the frame; the returned options still set the scale
                // used for the newly focused view.
                mColorFocusBorder.setVisible(false);
                L.d("focusdev", "boundGlobalFocusListener onFocus ...");
                // A stroke of 0 dp gives a stroke value of 0, so only the 1.2 scaling applies.
                return createColorBorderOptions(0);
            }
        });
    }

    private IFocusFrame.Options createColorBorderOptions(int stroke) {
        // Scales the focused view by 1.2 on both axes and multiplies the stroke in pixels by the
        // same factor; for example, 5 dp on a 2.0 density becomes 10 px and then 12 px.
        return IFocusFrame.OptionsFactory.create(1.2f, 1.2f, dp2px(stroke) * 1.2f);
    }


    /**
     * Converts dp to pixels with the current display density.
     */
    private float dp2px(int dp) {
        return TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


}
