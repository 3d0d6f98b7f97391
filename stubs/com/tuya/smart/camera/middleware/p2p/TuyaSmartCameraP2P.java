// Stand-in for the maker's P2P camera session (the device end of the video link cannot be had): an in-memory
// session created -> connected -> previewing, checked against the camera's record in the in-memory cloud
// (CameraBusiness), keeping clarity and mute, showing its state in the bound Monitor. Answers are posted to the
// main looper after the call returns.
package com.tuya.smart.camera.middleware.p2p;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.camera.ipccamerasdk.business.CameraBusiness;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.monitor.Monitor;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

public class TuyaSmartCameraP2P implements ICameraP2P {

    public static final int ERR_PARAMS = -1;
    public static final int ERR_STATE = -3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private JSONObject record;
    private String devId;
    private boolean connected;
    private boolean previewing;
    /** 2 = SD, 4 = HD */
    private int clarity = 2;
    /** 0 = muted, 1 = sound on */
    private int mute = 1;
    private int requestId;
    private Monitor monitor;

    @Override
    public void createDevice(OperationDelegateCallBack callBack, int p2pType, String devId, String p2pId,
                             String initStr, String localId) {
        JSONObject camera = CameraBusiness.cameraRecord(devId);
        record = null;
        connected = false;
        previewing = false;
        mute = 1;
        if (camera == null || localId == null) {
            fail(callBack, ERR_PARAMS);
            return;
        }
        JSONObject config = camera.getJSONObject("p2pConfig");
        String expectedId = p2pType == 4 ? camera.getString("id") : camera.getString("p2pId").split(",")[0];
        String expectedInit = config.getString("initStr") + ":" + config.getString("p2pKey");
        if (!expectedId.equals(p2pId) || !expectedInit.equals(initStr)) {
            fail(callBack, ERR_PARAMS);
            return;
        }
        record = camera;
        this.devId = devId;
        show("created");
        succeed(callBack, "");
    }

    @Override
    public void connect(OperationDelegateCallBack callBack, String p2pId, String password, String localKey,
                        String token, String pv) {
        if (record == null) {
            fail(callBack, ERR_STATE);
            return;
        }
        // the camera answers only with its password and the device's local key, and only while online
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (!record.getString("p2pId").split(",")[0].equals(p2pId) || !record.getString("password").equals(password)
                || device == null || !Boolean.TRUE.equals(device.getIsOnline()) || localKey == null
                || !localKey.equals(device.getLocalKey())) {
            fail(callBack, ERR_PARAMS);
            return;
        }
        connected = true;
        show("connected");
        succeed(callBack, "");
    }

    @Override
    public void startPreview(OperationDelegateCallBack callBack) {
        if (!connected) {
            fail(callBack, ERR_STATE);
            return;
        }
        previewing = true;
        show(null);
        succeed(callBack, "");
    }

    @Override
    public void stopPreview(OperationDelegateCallBack callBack) {
        previewing = false;
        show(connected ? "connected" : "stopped");
        succeed(callBack, "");
    }

    @Override
    public void disconnect(OperationDelegateCallBack callBack) {
        connected = false;
        previewing = false;
        show("disconnected");
        succeed(callBack, "");
    }

    @Override
    public void setVideoClarity(int clarity, OperationDelegateCallBack callBack) {
        if (!connected || (clarity != 2 && clarity != 4)) {
            fail(callBack, connected ? ERR_PARAMS : ERR_STATE);
            return;
        }
        this.clarity = clarity;
        show(null);
        succeed(callBack, String.valueOf(clarity));
    }

    @Override
    public void getVideoClarity(OperationDelegateCallBack callBack) {
        if (!connected) {
            fail(callBack, ERR_STATE);
            return;
        }
        succeed(callBack, String.valueOf(clarity));
    }

    /**
     * The play mode argument is ignored in this stub, so a single mute value covers both live and
     * playback, while the SDK applies the mute to the given play mode.
     */
    @Override
    public void setMute(PLAYMODE mode, int mute, OperationDelegateCallBack callBack) {
        if (!connected) {
            fail(callBack, ERR_STATE);
            return;
        }
        this.mute = mute;
        show(null);
        succeed(callBack, String.valueOf(mute));
    }

    @Override
    public void generateCameraView(Monitor monitor) {
        this.monitor = monitor;
    }

    void destroy() {
        connected = false;
        previewing = false;
        record = null;
        show("released");
        monitor = null;
    }

    /** The Monitor shows "previewing HD muted" and the like; state null: the preview line. */
    private void show(String state) {
        if (monitor == null) {
            return;
        }
        if (state == null) {
            state = previewing ? "previewing " + (clarity == 4 ? "HD" : "SD") + (mute == 0 ? " muted" : "")
                    : "connected";
        }
        monitor.setState(state);
    }

    // data is never null: the panels override onSuccess with a non-null String
    private void succeed(final OperationDelegateCallBack callBack, final String data) {
        final int id = ++requestId;
        if (callBack != null) {
            handler.post(() -> callBack.onSuccess(0, id, data));
        }
    }

    private void fail(final OperationDelegateCallBack callBack, final int errCode) {
        final int id = ++requestId;
        if (callBack != null) {
            handler.post(() -> callBack.onFailure(0, id, errCode));
        }
    }
}
