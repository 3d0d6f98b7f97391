// Stand-in for the maker's camera cloud requests (com.tuya.smart.camera.ipccamerasdk.business.CameraBusiness):
// the camera's P2P config comes from the "cameras" section (by devId) of the cloud stand-in's data; a device
// without one fails. The answer is posted to the main looper after the call returns; onDestroy drops it.
package com.tuya.smart.camera.ipccamerasdk.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.ipccamerasdk.bean.CameraInfoBean;
import com.tuya.smart.home.sdk.StandInCloud;

public class CameraBusiness extends Business {
    private static final String API = "tuya.m.ipc.config.get";
    private boolean destroyed;

    /** The camera's record in the cloud data, or null when the device is no camera. */
    public static JSONObject cameraRecord(String devId) {
        JSONObject cameras = StandInCloud.get().getRaw().getJSONObject("cameras");
        return cameras == null ? null : cameras.getJSONObject(devId);
    }

    public void requestCameraInfo(String devId, final ResultListener<CameraInfoBean> listener) {
        JSONObject record = cameraRecord(devId);
        final CameraInfoBean bean = record == null ? null : record.toJavaObject(CameraInfoBean.class);
        StandInCloud.get().postToMain(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (bean == null) {
                    listener.onFailure(new BusinessResponse("DEVICE_NOT_CAMERA", "no camera config"), null, API);
                } else {
                    listener.onSuccess(new BusinessResponse(null, null), bean, API);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
