/*
 * Copies the fields of a cloud scene bean into a bean for the scene pages and lets its enabled
 * flag be changed locally.
 */
package com.tuya.smart.scene.base.bean;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;

/**
 * A scene as the scene pages keep it: the cloud's scene bean.
 */
public class SmartSceneBean extends SceneBean {

    public SmartSceneBean(SceneBean sceneBean) {
        id = sceneBean.getId();
        name = sceneBean.getName();
        background = sceneBean.getBackground();
        enabled = sceneBean.isEnabled();
        conditions = sceneBean.getConditions();
        actions = sceneBean.getActions();
    }

    /**
     * Changes only the flag of this copy; the source bean keeps its own value.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
