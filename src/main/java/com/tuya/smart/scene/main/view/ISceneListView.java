/*
 * View contract the scene-page presenter uses to refresh the list, show or hide the refresh
 * indicator, react to a chosen scene or menu entry, and report messages or missing permission.
 */
package com.tuya.smart.scene.main.view;

import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

/**
 * The classic scene page as HouseScenePresenter sees it.
 */
public interface ISceneListView {
    void updateSceneList();

    void showRefreshing();

    void hideRefreshing();

    void onSceneSelected(SmartSceneBean sceneBean);

    void onMenuSelected(SceneMenuBean sceneMenu);

    void showMessageToast(String msg);

    void showNotOperatePermission();
}
