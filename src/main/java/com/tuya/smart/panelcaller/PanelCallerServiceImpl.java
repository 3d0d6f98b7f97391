/*
 * Routes a device tap to a TV panel activity chosen by the product category and passes the device
 * id as an extra. Groups never open a panel here; they are only logged.
 */
package com.tuya.smart.panelcaller;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellCallingActivity;
import com.tuya.smart.ipc.camera.tv.doorbellpanel.activity.TVCameraPanelActivity;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

/**
 * Panels of the TV app: cameras (category "sp") get the camera panel, video doorbells (category "znmj")
 * the doorbell panel; other devices have none here and the call is logged.
 */
public class PanelCallerServiceImpl extends AbsPanelCallerService {
    private static final String TAG = "PanelCaller";

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean) {
        // A null device is ignored without any log line.
        if (deviceBean == null) {
            return;
        }
        String category = deviceBean.getProductBean().getCategory();
        if ("sp".equals(category) || "znmj".equals(category)) {
            // The outer check limits category to "sp" or "znmj", so the ternary only needs to test
            // "sp"; any other category falls through to the log.
            Intent intent = new Intent(activity, "sp".equals(category) ? TVCameraPanelActivity.class : DoorBellCallingActivity.class);
            intent.putExtra(BaseCameraActivity.EXTRA_DEV_ID, deviceBean.getDevId());
            activity.startActivity(intent);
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

    /**
     * Left empty because goPanel keeps no state that could be cancelled.
     */
    @Override
    public void cancel() {
    }
}
