// Stand-in for the maker's camera page base (com.tuya.smart.camera.base.activity.BaseCameraActivity), on the app's
// BaseActivity: reads the device id extra "devId" and registers the page for ActivityUtils.finishCamera.
package com.tuya.smart.camera.base.activity;

import android.os.Bundle;

import com.tuya.smart.camera.utils.ActivityUtils;
import com.tuya.smart.hometab.activity.BaseActivity;

public abstract class BaseCameraActivity extends BaseActivity {
    public static final String EXTRA_DEV_ID = "devId";

    protected String mDevId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mDevId = getIntent().getStringExtra(EXTRA_DEV_ID);
        super.onCreate(savedInstanceState);
        ActivityUtils.addCamera(this);
    }

    @Override
    public void onDestroy() {
        ActivityUtils.removeCamera(this);
        super.onDestroy();
    }
}
