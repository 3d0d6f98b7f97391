// Stand-in for the cloud SDK's group handle (the maker's device SDK).
package com.tuya.smart.sdk.api;

public interface ITuyaGroup {
    void registerGroupListener(IGroupListener listener);

    void unRegisterGroupListener();

    void publishDps(String dps, IResultCallback callback);

    void onDestroy();
}
