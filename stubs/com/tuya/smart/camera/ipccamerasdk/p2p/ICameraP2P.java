// Stand-in for the maker's P2P camera contract (com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P): the calls the
// camera panels make on a P2P video session.
package com.tuya.smart.camera.ipccamerasdk.p2p;

import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.monitor.Monitor;

public interface ICameraP2P {

    enum PLAYMODE {
        LIVE, PLAYBACK
    }

    void createDevice(OperationDelegateCallBack callBack, int p2pType, String devId, String p2pId, String initStr,
                      String localId);

    void connect(OperationDelegateCallBack callBack, String p2pId, String password, String localKey, String token,
                 String pv);

    void startPreview(OperationDelegateCallBack callBack);

    void stopPreview(OperationDelegateCallBack callBack);

    void disconnect(OperationDelegateCallBack callBack);

    void setVideoClarity(int clarity, OperationDelegateCallBack callBack);

    void getVideoClarity(OperationDelegateCallBack callBack);

    void setMute(PLAYMODE mode, int mute, OperationDelegateCallBack callBack);

    void generateCameraView(Monitor monitor);
}
