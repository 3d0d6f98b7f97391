/*
 * Supplies a horizontally scrolling strip for the home page and fills it with one tappable text
 * button per manual scene once the scene list has loaded. A tap runs that scene through the home
 * SDK and shows a toast with the result. The strip field is shared by getView, the load callback
 * and onDestroy, so getView must run before any scenes can show. After onDestroy, a load result
 * that arrives late is dropped.
 */
package com.tuya.smart.scene;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.api.SceneService;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.sdk.api.IResultCallback;

import unnamed.SceneDataManager;
import unnamed.ToastUtil;

/**
 * The classic home page's scene strip: one button per manual scene of the current home; a tap
 * runs the scene.
 */
public class SceneServiceImpl extends SceneService {

    private LinearLayout strip;

    @Override
    public View getView(Activity activity, LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        HorizontalScrollView scrollView = new HorizontalScrollView(activity);
        // Each call to getView replaces the strip, so only the view returned last receives scene
        // buttons.
        strip = new LinearLayout(activity);
        scrollView.addView(strip);
        getSceneList(activity);
        return scrollView;
    }

    @Override
    public void getSceneList(final Activity activity) {
        SceneDataManager.getInstance().requestSceneList(new SceneCacheDataManager.SceneDataRequestListener() {
            @Override
            public void onSuccess() {
                // This can run after the view has been destroyed; showScenes checks for that case.
                showScenes(activity);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                ToastUtil.showToast(activity, errorMsg);
            }
        });
    }

    private void showScenes(final Activity activity) {
        if (strip == null) {
            return;
        }
        // Removes the previous buttons so that a reload does not show them twice.
        strip.removeAllViews();
        // This is 12dp in pixels: at density 2.0 it gives 24px of padding at the sides and 12px at
        // top and bottom.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (final SmartSceneBean scene : SceneDataManager.getInstance().getManualScenes()) {
            TextView button = new TextView(activity);
            button.setText(scene.getName());
            button.setTextColor(0xFF303030);
            button.setPadding(padding, padding / 2, padding, padding / 2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs the scene captured for this button by its id, even if the list has
                    // reloaded since.
                    TuyaHomeSdk.newSceneInstance(scene.getId()).executeScene(new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            ToastUtil.showToast(activity, error);
                        }

                        @Override
                        public void onSuccess() {
                            ToastUtil.showToast(activity, R.string.ty_smart_scene_start_succ);
                        }
                    });
                }
            });
            strip.addView(button);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        strip = null;
    }
}
