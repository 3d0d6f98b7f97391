/*
 * Abstract service contract for the TV scene screen. It supplies the scene fragment and lets
 * callers bind it to an activity, refresh its scene data and tear it down.
 */
package com.tuya.smart.scene.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import unnamed.BaseService;

public abstract class SceneTVDataService extends BaseService {

    /**
     * scene fragment
     */
    public abstract Fragment getSceneFragment();

    /**
     * scene datainit
     */
    public abstract void sceneDataInit(Activity context, Fragment fragment);


    public abstract void sceneDataDestroy();


    public abstract void sceneDataRefresh();

}
