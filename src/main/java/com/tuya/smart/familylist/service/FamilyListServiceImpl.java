/*
 * Creates the view on the first show and reuses it, so later calls only ask for the list again.
 */
package com.tuya.smart.familylist.service;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.familylist.api.AbsFamilyListService;

import unnamed.FamilyListHomeView;

/**
 * Loads the family list for a caller. One list view (and so one presenter on the bus) is kept
 * until the caller's onDestroy releases it.
 */
public class FamilyListServiceImpl extends AbsFamilyListService {
    /**
     * Later shows ignore their context and activity; the first ones stay bound to this view until
     * onDestroy.
     */
    private FamilyListHomeView homeView;

    @Override
    public void show(Context context, Activity activity) {
        if (homeView == null) {
            homeView = new FamilyListHomeView(context, activity);
        }
        homeView.requestFamilyList();
    }

    @Override
    public void onDestroy() {
        if (homeView != null) {
            homeView.onDestroy();
            // Clearing it lets the next show build a new view for the caller it is given.
            homeView = null;
        }
    }
}
