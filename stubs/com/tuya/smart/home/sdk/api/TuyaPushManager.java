// Stand-in for the maker's push SDK: registers this device's push token with the (in-memory) cloud.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.sdk.api.IResultCallback;

public class TuyaPushManager {

    public void registerDevice(String token, String pushProvider, IResultCallback callback) {
        StandInCloud.get().registerPushToken(pushProvider, token, callback);
    }
}
