// Stand-in for the SDK's Business: base of the cloud API calls. The cloud is this stand-in's own memory.
package com.tuya.smart.android.network;

public class Business {

    public void onDestroy() {
    }
}
