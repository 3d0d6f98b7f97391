package com.tuya.smart.panelcaller;

import android.app.Activity;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

/**
 * Panels of the TV app: camera and lock devices get the camera panel once that screen is part of
 * the build; until then the call is logged.
 */
public class PanelCallerServiceImpl extends AbsPanelCallerService {
    private static final String TAG = "PanelCaller";

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean) {
        if (deviceBean == null) {
            return;
        }
        L.i(TAG, "no panel for device " + deviceBean.getDevId() + " (" + deviceBean.getProductBean().getCategory() + ")");
    }

    @Override
    public void goPanel(Activity activity, GroupBean groupBean, boolean isAdmin) {
        if (groupBean == null) {
            return;
        }
        L.i(TAG, "no panel for group " + groupBean.getId());
    }

    @Override
    public void cancel() {
    }
}
