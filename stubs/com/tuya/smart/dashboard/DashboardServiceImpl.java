// Stand-in for the maker's dashboard module (cloud home summary): shows the home's device counts
// from the cloud stand-in's data.
package com.tuya.smart.dashboard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DashboardServiceImpl extends AbsDashboardService {
    private TextView summary;
    private Activity activity;

    @Override
    public void init(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        summary = new TextView(activity);
        summary.setTextColor(0xFF303030);
        return summary;
    }

    @Override
    public void getData(long homeId) {
        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        if (summary == null || home == null) {
            return;
        }
        int online = 0;
        for (DeviceBean device : home.getDeviceList()) {
            if (Boolean.TRUE.equals(device.getIsOnline())) {
                online++;
            }
        }
        summary.setText(home.getName() + ": " + home.getDeviceList().size() + " devices, " + online + " online");
    }

    @Override
    public void onDestroy() {
        summary = null;
        activity = null;
    }
}
