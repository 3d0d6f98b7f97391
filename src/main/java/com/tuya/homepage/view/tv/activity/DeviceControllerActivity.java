/*
 * Shows a device's icon and name from intent extras in a fixed-size panel and hosts a
 * ContentListView for its controls. Key handling sends D-pad left and right presses to that list.
 * Menu opens the firmware upgrade screen when a devId extra is present. Every other key goes
 * through normal dispatch.
 */
package com.tuya.homepage.view.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.homepage.view.tv.R;
import com.tuya.smart.panel.firmware.activity.TvOTAActivity;

import java.util.ArrayList;

import unnamed.ContentListView;
import unnamed.DensityUtil;

public class DeviceControllerActivity extends FragmentActivity{
    private LinearLayout llContent;
    private ArrayList<String> item = new ArrayList<>();
    private ContentListView fragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_device_controller_activity);
        initView();
    }

    public void initView() {
        // The panel and list container ids come from the family list module's R class, not this
        // module's.
        llContent = findViewById(com.tuya.smart.familylist.R.id.ll_content);

        SimpleDraweeView imageHead = findViewById(R.id.iv_dev_icon);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String name = intent.getStringExtra("name");
        imageHead.setImageURI(url);
        TextView tvName = findViewById(R.id.tv_dev_name);
        tvName.setText(name);

        ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
        // The panel size is fixed in dp, 484 wide by 277 tall, so the pixel size scales with
        // screen density.
        layoutParams.height = DensityUtil.dp2px( this, 277.0f);
        layoutParams.width = DensityUtil.dp2px( this, 484.0f);
        llContent.setLayoutParams(layoutParams);

        // The fragment is added once here, and dispatchKeyEvent relies on this field being set.
        fragment = new ContentListView();
        getSupportFragmentManager().beginTransaction()
                .add(com.tuya.smart.familylist.R.id.fl_content, fragment)
                .commit();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT ||
            event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Left and right keys are always consumed; only key-down reaches the list fragment,
            // so one press sends one command.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                fragment.onKeyDown(event.getKeyCode(), event);
            }
            return true;
        }
        // The devId extra is read again on every key event; if it is missing, Menu falls through
        // to the default handling.
        String devId = getIntent().getStringExtra("devId");
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN && devId != null) {
            // Menu opens the device's firmware upgrade screen
            startActivity(new Intent(this, TvOTAActivity.class).putExtra("devId", devId));
            return true;
        }
        // Keys other than left, right and a handled Menu take the normal activity dispatch.
        return super.dispatchKeyEvent(event);
    }
}
