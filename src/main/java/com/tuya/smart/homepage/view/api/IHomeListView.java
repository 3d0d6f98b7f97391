/*
 * View contract for the home list: show or clear the home's rooms and items, toggle the header,
 * network tip, loading and refresh states, set manage rights, and show toasts.
 */
package com.tuya.smart.homepage.view.api;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.List;

import unnamed.HomeInfo;

/**
 * Home list view: the home's name and data, the network tip, the header, the admin state, the
 * avatar and the loading state.
 */
public interface IHomeListView {
    void updateHomeName(String homeName);

    void showHomeData(HomeInfo homeBean, List<RoomUIBean> roomList, List<HomeItemUIBean> itemList);

    void showNetworkTip(int stringRes);

    void showHeader(boolean show);

    void setCanManage(boolean isAdmin);

    /**
     * A call of its own, apart from setCanManage, though both take the same admin flag.
     */
    void setCurrentHomeCanManage(boolean isAdmin);

    void resetList();

    void stopRefreshing();

    void hideNetworkTip();

    void updateAvatar();

    /**
     * Deprecated but still in the contract, so every implementation must still provide it.
     */
    @Deprecated
    boolean isAttached();

    void onNoItems();

    void clearHomeData();

    void finishActivity();

    void showToast(String msg);

    void showToast(int resId);

    void showLoading();

    void showLoading(int resId);

    void hideLoading();
}
