/*
 * Model contract of the home page: queries on the current home, its rooms and items, and calls
 * that load, reload, refresh or switch the home. Most of these calls return void, so callers read
 * their results from handler messages of the listed types.
 */
package com.tuya.smart.homepage.model;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.List;

import unnamed.HomeInfo;

/**
 * The home page's data: the current home, its rooms and items (a device or group each). Results
 * arrive as handler messages: 9091 (Long), 9093 (Result), 9094/9095 (Boolean).
 */
public interface IHomepageModel {
    boolean isAdmin();

    /**
     * Typed Object because an item is either a device or a group.
     */
    Object getDeviceOrGroupBean(HomeItemUIBean uiBean);

    long getGroupToReopen(long groupId);

    void scanBle(boolean hasBle, boolean start);

    void showAllSubItems(RoomUIBean room, HomeItemUIBean uiBean, boolean showAll);

    long getHomeId();

    void switchHome(long homeId);

    void reload();

    void loadAll();

    void refreshDevices();

    void onNetworkBack();

    void refreshFromCache();

    List<HomeItemUIBean> getItems();

    List<RoomUIBean> getRooms();

    boolean hasBleDevices();

    boolean isSessionEnded();

    HomeInfo getHome();

    void refreshCurrentHome();

    boolean isReadOnly();
}
