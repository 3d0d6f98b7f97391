// Stand-in for the maker's scene SDK manager: the scenes of a home.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.List;

public interface ITuyaHomeSceneManager {

    void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> callback);
}
