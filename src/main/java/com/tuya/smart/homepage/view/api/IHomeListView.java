package com.tuya.smart.homepage.view.api;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.List;

import unnamed.HomeBean2;

/**
 * Home list view: a(String) title, a(home, rooms, items) data, c(int) tip, o() hide tip, n() hide
 * refresh, c(boolean) header, d/e(boolean) admin state, p() avatar, r() empty check, m() refresh
 * all, q() whether the view is attached, s() clear.
 */
public interface IHomeListView {
    void a(String homeName);

    void a(HomeBean2 homeBean, List<RoomUIBean> roomList, List<HomeItemUIBean> itemList);

    void c(int stringRes);

    void c(boolean show);

    void d(boolean isAdmin);

    void e(boolean isAdmin);

    void m();

    void n();

    void o();

    void p();

    @Deprecated
    boolean q();

    void r();

    void s();

    void finishActivity();

    void showToast(String msg);

    void showToast(int resId);

    void showLoading();

    void showLoading(int resId);

    void hideLoading();
}
