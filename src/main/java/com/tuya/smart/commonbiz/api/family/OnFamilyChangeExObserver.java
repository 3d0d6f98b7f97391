/*
 * Extends OnFamilyChangeObserver, so implementers must also handle onFamilyShift;
 * OnFamilyChangeExAdapter gives empty bodies for all six methods.
 */
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/**
 * More family events: a family was created or joined, the home list changed, the user was removed
 * from a family, a family was dissolved, the current home was renamed.
 */
public interface OnFamilyChangeExObserver extends OnFamilyChangeObserver {
    void onFamilyAdded(boolean isNew);

    void onHomeListChanged(List<HomeBean> allHomeList, HomeBean newCurrent);

    void onRemovedFromFamily(long targetId, String targetName, boolean isNew);

    void onFamilyDissolved();

    void onCurrentHomeRenamed(String targetName);
}
