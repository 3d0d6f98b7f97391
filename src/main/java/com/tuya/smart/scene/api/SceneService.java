/*
 * Contract for the home page's scene strip: create its view, reload the scene list into it, and
 * release it when the activity is destroyed.
 */
package com.tuya.smart.scene.api;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseService;

/**
 * The scene strip of the classic home page.
 */
public abstract class SceneService extends BaseService {

    public abstract View getView(Activity activity, LayoutInflater inflater, ViewGroup container, boolean attachToParent);

    public abstract void getSceneList(Activity activity);

    public abstract void onDestroy(Activity activity);
}
