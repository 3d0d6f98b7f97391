/*
 * An abstract base. onCreate builds the two presenters, lets the home presenter handle the launch
 * intent, loads the notice and starts the tab-launcher pipelines. onNewIntent stores the new
 * intent before processIntent reads it. onDestroy releases both presenters before the super call.
 */
package com.tuya.smart.hometab.activity;

import android.content.Intent;
import android.os.Bundle;

import unnamed.HomeNoticePresenter;
import unnamed.FamilyHomePresenter;
import unnamed.PipeLineManager;

/**
 * Base of the home screen: keeps landscape, opens a panel from the launch intent, loads the home
 * notice, runs the tab-launcher pipeline, and checks the service period each time it shows.
 */
public abstract class FamilyHomeActivity extends BaseActivity {
    private FamilyHomePresenter homePresenter;
    private HomeNoticePresenter noticePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homePresenter = new FamilyHomePresenter(this);
        noticePresenter = new HomeNoticePresenter(this);
        // Runs after both presenters exist, since processIntent is the first use of homePresenter.
        homePresenter.processIntent();
        noticePresenter.loadNotice();
        PipeLineManager.startTabLauncherPipeLines();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first launch intent, and
        // processIntent would handle that one again.
        setIntent(intent);
        homePresenter.processIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen repeats the check.
        homePresenter.openExpirePage();
    }

    @Override
    public void onDestroy() {
        homePresenter.onDestroy();
        noticePresenter.release();
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "home";
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        // Returning false tells BaseActivity not to use its default screen orientation.
        return false;
    }
}
