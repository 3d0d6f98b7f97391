// Stand-in for the maker's P2P camera factory (com.tuya.smart.camera.middleware.p2p.TuyaSmartCameraP2PFactory):
// holds the one camera session of the app; onDestroyTuyaSmartCamera releases it.
package com.tuya.smart.camera.middleware.p2p;

import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;

public class TuyaSmartCameraP2PFactory {

    private static TuyaSmartCameraP2P camera;

    /** The session for the given SDK provider; only provider 2 (the P2P kind) has one. */
    public static ICameraP2P generateTuyaSmartCamera(int sdkProvider) {
        if (sdkProvider != 2) {
            return null;
        }
        if (camera == null) {
            camera = new TuyaSmartCameraP2P();
        }
        return camera;
    }

    public static void onDestroyTuyaSmartCamera() {
        if (camera != null) {
            camera.destroy();
            camera = null;
        }
    }
}
