/*
 * Service contract with one call that shows the family list, given both a Context and the
 * Activity.
 */
package com.tuya.smart.familylist.api;

import android.app.Activity;
import android.content.Context;

import unnamed.BaseService;

/**
 * Shows the family list to pick the current home.
 */
public abstract class AbsFamilyListService extends BaseService {

    public abstract void show(Context context, Activity activity);
}
