package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/**
 * More family events: a(boolean) a family was created or joined, a(list, current) the home list
 * changed, a(id, name, isNew) removed from a family, a() family dissolved, a(String) the current
 * home was renamed.
 */
public interface OnFamilyChangeExObserver extends OnFamilyChangeObserver {
    void a(boolean isNew);

    void a(List<HomeBean> allHomeList, HomeBean newCurrent);

    void a(long targetId, String targetName, boolean isNew);

    void a();

    void a(String targetName);
}
