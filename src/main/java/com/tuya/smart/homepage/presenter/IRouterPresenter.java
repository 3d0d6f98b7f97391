package com.tuya.smart.homepage.presenter;

import com.tuya.smart.homepage.bean.NoticeMsgBean;

/**
 * Navigation from the home page: a() add home, a(boolean) family created or joined, a(long) sync
 * home, a(notice) show notice, b() manage, b(long) add device, c() room sort, d() add room,
 * e() home setting, f() home manage.
 */
public interface IRouterPresenter {
    void a();

    void a(boolean isNew);

    void a(long homeId);

    void a(NoticeMsgBean notice);

    void b();

    void b(long homeId);

    void c();

    void d();

    void e();

    void f();
}
