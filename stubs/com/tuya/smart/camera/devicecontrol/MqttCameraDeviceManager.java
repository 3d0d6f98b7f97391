// Stand-in for the maker's camera device control over MQTT (com.tuya.smart.camera.devicecontrol): pan/tilt and
// wireless wake are the camera's data points ("ptz_control", "ptz_stop", "wireless_awake" in its schema),
// published through the device SDK. A camera without such a data point doesn't support the function.
package com.tuya.smart.camera.devicecontrol;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

public class MqttCameraDeviceManager {
    private static final String TAG = "MqttCameraDeviceManager";

    private final String devId;
    private final ITuyaDevice device;

    public MqttCameraDeviceManager(String devId) {
        this.devId = devId;
        this.device = TuyaHomeSdk.newDeviceInstance(devId);
    }

    public boolean isSupportPTZ() {
        return dpId("ptz_control") != null;
    }

    public boolean isSupportWirelessAwake() {
        return dpId("wireless_awake") != null;
    }

    public void startPtz(PTZDirection direction) {
        publish("ptz_control", direction.getDpValue());
    }

    public void stopPtz() {
        publish("ptz_stop", true);
    }

    public void enableWirelessWake() {
        publish("wireless_awake", true);
    }

    public void onDestroy() {
        device.onDestroy();
    }

    private String dpId(String code) {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean != null) {
            for (SchemaBean schema : bean.getSchemaMap().values()) {
                if (code.equals(schema.getCode())) {
                    return schema.getId();
                }
            }
        }
        return null;
    }

    private void publish(final String dpCode, Object value) {
        String id = dpId(dpCode);
        if (id == null) {
            return;
        }
        JSONObject dps = new JSONObject();
        dps.put(id, value);
        device.publishDps(dps.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(TAG, "publish " + dpCode + " failed: " + error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
