// Stand-in for the maker's camera panel model base (com.tuya.smart.camera.base.model.BaseCameraModel): the device
// record, its P2P SDK provider (from the camera's cloud record; 2 = the P2P kind), the P2P camera session and the
// MQTT device control of one camera.
package com.tuya.smart.camera.base.model;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.devicecontrol.MqttCameraDeviceManager;
import com.tuya.smart.camera.ipccamerasdk.business.CameraBusiness;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.middleware.p2p.TuyaSmartCameraP2PFactory;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

public abstract class BaseCameraModel extends BaseModel {
    protected String devId;
    protected int sdkProvider;
    protected DeviceBean mDeviceBean;
    protected ICameraP2P mTuyaSmartCamera;
    protected MqttCameraDeviceManager mMQTTCamera;

    public BaseCameraModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        this.devId = devId;
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        JSONObject record = CameraBusiness.cameraRecord(devId);
        sdkProvider = record == null ? 0 : record.getIntValue("sdkProvider");
        mTuyaSmartCamera = TuyaSmartCameraP2PFactory.generateTuyaSmartCamera(sdkProvider);
        mMQTTCamera = new MqttCameraDeviceManager(devId);
    }

    public boolean inOnline() {
        return mDeviceBean != null && Boolean.TRUE.equals(mDeviceBean.getIsOnline());
    }

    /** The device record may have changed while the page was away. */
    public void onResume() {
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    public void onPause() {
    }

    @Override
    public void onDestroy() {
        mMQTTCamera.onDestroy();
    }
}
