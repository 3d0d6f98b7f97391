// Stand-in for the maker's device SDK entry (com.tuya.smart.sdk.TuyaSdk): called members only.
package com.tuya.smart.sdk;

import android.app.Application;

import com.tuya.smart.android.base.TuyaSmartSdk;

public class TuyaSdk {

    public static Application getApplication() {
        return TuyaSmartSdk.getApplication();
    }
}
