/*
 * Shows only the fixed hometab_expire_activity layout; it has no logic of its own and does not
 * close itself.
 */
package com.tuya.smart.hometab.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.hometab.tv.R;

/**
 * Says that the app's service period has expired.
 */
public class ExpireActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hometab_expire_activity);
    }
}
