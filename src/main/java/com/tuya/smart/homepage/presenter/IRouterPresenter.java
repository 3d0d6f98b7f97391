/*
 * Home page navigation contract: screens for homes, rooms, devices and management, plus a
 * family-added hook, a sync by home id and a notice display.
 */
package com.tuya.smart.homepage.presenter;

import com.tuya.smart.homepage.bean.NoticeMsgBean;

/**
 * Navigation from the home page.
 */
public interface IRouterPresenter {
    void openAddHome();

    void onFamilyAdded(boolean isNew);

    void syncHome(long homeId);

    void showNotice(NoticeMsgBean notice);

    void openManage();

    void openAddDevice(long homeId);

    void openRoomSort();

    void openAddRoom();

    void openHomeSetting();

    void openHomeManage();
}
