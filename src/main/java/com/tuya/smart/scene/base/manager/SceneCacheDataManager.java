/*
 * Loads the current home's scenes through the home SDK, splits them into manual scenes and
 * automations, and keeps both lists in a lazily created singleton for other screens to read.
 * requestSceneList must succeed before the getters return anything. The listener is called only
 * after both lists have been refilled.
 */
package com.tuya.smart.scene.base.manager;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;

/**
 * The current home's scenes, kept after each load: manual scenes (no conditions) and automations.
 */
public class SceneCacheDataManager {
    private static SceneCacheDataManager instance;

    private final List<SmartSceneBean> manualScenes = new ArrayList<>();
    private final List<SmartSceneBean> automationScenes = new ArrayList<>();

    public interface SceneDataRequestListener {
        void onSuccess();

        void onError(String errorCode, String errorMsg);
    }

    /**
     * Synchronized so that two concurrent first calls still create a single instance.
     */
    public static synchronized SceneCacheDataManager getInstance() {
        if (instance == null) {
            instance = new SceneCacheDataManager();
        }
        return instance;
    }

    public void requestSceneList(final SceneDataRequestListener listener) {
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(AppContextHolder.getCurrentHomeId(), new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                // Both lists are emptied only on success, so after an error the previous lists
                // stay readable.
                manualScenes.clear();
                automationScenes.clear();
                for (SceneBean sceneBean : result) {
                    // A scene whose conditions are null or empty counts as manual; a scene with
                    // any condition counts as an automation.
                    if (sceneBean.getConditions() == null || sceneBean.getConditions().isEmpty()) {
                        manualScenes.add(new SmartSceneBean(sceneBean));
                    } else {
                        automationScenes.add(new SmartSceneBean(sceneBean));
                    }
                }
                listener.onSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                listener.onError(errorCode, errorMessage);
            }
        });
    }

    /**
     * Returns the live list, which the next successful request clears and refills in place.
     */
    public List<SmartSceneBean> getManualScenes() {
        return manualScenes;
    }

    public List<SmartSceneBean> getAutomationScenes() {
        return automationScenes;
    }

    /**
     * sceneId must not be null. Manual scenes are searched first, and a null result means the id
     * is in neither list.
     */
    public SmartSceneBean getScene(String sceneId) {
        for (SmartSceneBean sceneBean : manualScenes) {
            if (sceneId.equals(sceneBean.getId())) {
                return sceneBean;
            }
        }
        for (SmartSceneBean sceneBean : automationScenes) {
            if (sceneId.equals(sceneBean.getId())) {
                return sceneBean;
            }
        }
        return null;
    }

    public void release() {
        manualScenes.clear();
        automationScenes.clear();
    }
}
