// Stand-in for the cloud SDK's result callback (the maker's device SDK).
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
