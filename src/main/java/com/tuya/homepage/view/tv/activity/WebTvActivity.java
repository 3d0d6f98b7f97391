/*
 * Opens a full-screen web page with a title, passing the URL and title to a TvWebFragment, and
 * plays a right-slide animation when it opens and closes.
 */
package com.tuya.homepage.view.tv.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tuya.homepage.view.tv.R;

import unnamed.TvWebFragment;

public class WebTvActivity extends AppCompatActivity {
    private static final String TAG = WebTvActivity.class.getSimpleName();

    /**
     * Like the settings screen, this needs an Activity context because the transition is set on a
     * cast of the context.
     */
    public static void jump(Context context, String title, String url) {
        Intent intent = new Intent(context, WebTvActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.homepage_tv_slide_right_in, R.anim.homepage_tv_slide_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_webview_activity);
        // The action bar is hidden so the web fragment fills the screen.
        getSupportActionBar().hide();

        TvWebFragment tvWebFragment = new TvWebFragment();
        Bundle bundle = new Bundle();
        // Extras are moved into fragment arguments under renamed keys: "title" becomes "Title" and
        // "url" becomes "Uri".
        bundle.putString("Title", getIntent().getStringExtra("title"));
        bundle.putString("Uri", getIntent().getStringExtra("url"));
        tvWebFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.root_view, tvWebFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Plays the same slide animation on close that jump uses on open.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.homepage_tv_slide_right_in, R.anim.homepage_tv_slide_right_out);

    }
}
