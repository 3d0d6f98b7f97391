// Stand-in for the maker's home SDK result callback: a value or an error code and message.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaResultCallback<T> {

    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
