package com.tuya.smart.homepage.model;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.List;

import unnamed.HomeBean2;

/**
 * The home page's data: a() admin of the current home, a(item) its device or group bean, a(long)
 * a group to reopen or -1, a(boolean, boolean) BLE scan, a(room, item, boolean) show all sub
 * items, b() current home id, b(long) switch home, c() reload, d() load all, e() refresh devices,
 * f() network back, g() refresh from cache, h() items, i() rooms, j() has BLE devices, k() the
 * session ended, l() the home, m() refresh the current home. Results arrive as handler messages:
 * 9091 (Long), 9093 (Result), 9094/9095 (Boolean).
 */
public interface IHomepageModel {
    boolean a();

    Object a(HomeItemUIBean uiBean);

    long a(long groupId);

    void a(boolean hasBle, boolean start);

    void a(RoomUIBean room, HomeItemUIBean uiBean, boolean showAll);

    long b();

    void b(long homeId);

    void c();

    void d();

    void e();

    void f();

    void g();

    List<HomeItemUIBean> h();

    List<RoomUIBean> i();

    boolean j();

    boolean k();

    HomeBean2 l();

    void m();

    boolean isReadOnly();
}
