/*
 * Hosts a SettingsFragment with a bundle passed through the intent and uses a right-slide
 * animation on open and close. The activity listens on the SDK event bus from creation to
 * destruction and closes itself when the family changes.
 */
package com.tuya.homepage.view.tv.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.homepage.view.tv.R;
import com.tuya.homepage.view.tv.fragment.SettingsFragment;
import com.tuya.smart.android.base.TuyaSmartSdk;

import unnamed.FamilyChangedEvent;

public class SettingsActivity extends Activity {
    private static final String TAG = SettingsActivity.class.getSimpleName();

    /**
     * The context is cast to Activity to set the transition, so a caller must pass an Activity
     * context or the cast fails.
     */
    public static void jump(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.homepage_tv_slide_right_in, R.anim.homepage_tv_slide_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the content is set; onDestroy unregisters so the bus drops
        // this activity.
        TuyaSmartSdk.getEventBus().register(this);
        setContentView(R.layout.homepage_settings_activity);

        SettingsFragment fragment = new SettingsFragment();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        fragment.setBundle(bundle);//设置了bundle传递给SettingsFragment
        // Allowing state loss lets the commit go through even if state has already been saved.
        getFragmentManager().beginTransaction().replace(R.id.root_view, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TuyaSmartSdk.getEventBus().unregister(this);
    }

    /**
     * A family change makes these settings stale, so the screen closes.
     */
    public void onEvent(FamilyChangedEvent event) {
        finish();
    }

    /**
     * Every close path, including the family change event, gets the same slide animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.homepage_tv_slide_right_in, R.anim.homepage_tv_slide_right_out);

    }
}
