/*
 * Implements the TV scene service by passing each call to a static method of SceneTvFragment. The
 * service itself holds no state, so the fragment instance and its presenter are managed entirely
 * through those static calls.
 */
package com.tuya.smart.scene.tv;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.tuya.smart.scene.api.SceneTVDataService;

import unnamed.SceneTvFragment;

public class SceneTVDataServiceImpl extends SceneTVDataService {


    @Override
    public Fragment getSceneFragment() {
        return SceneTvFragment.getInstance();
    }

    @Override
    public void sceneDataInit(Activity activity, Fragment fragment) {
        SceneTvFragment.attachPresenter(activity, fragment);

    }

    @Override
    public void sceneDataDestroy() {
        SceneTvFragment.releaseInstance();

    }

    @Override
    public void sceneDataRefresh() {
        SceneTvFragment.reloadScenes();

    }
}
