/*
 * Service contract for the dashboard: init binds it to an Activity, getView inflates its view into
 * a container, and getData loads the data for a home id.
 */
package com.tuya.smart.dashboard.api;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseService;

/**
 * The home dashboard: a view summarising a home, filled by getData.
 */
public abstract class AbsDashboardService extends BaseService {

    public abstract void init(Activity activity);

    public abstract View getView(LayoutInflater inflater, ViewGroup container, boolean attachToParent);

    public abstract void getData(long homeId);
}
