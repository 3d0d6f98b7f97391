/*
 * Implements every OnFamilyChangeExObserver callback, the inherited onFamilyShift included, as a
 * no-op, so a subclass overrides only the events it needs. It is abstract, so it must be
 * subclassed.
 */
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/**
 * OnFamilyChangeExObserver with every callback empty.
 */
public abstract class OnFamilyChangeExAdapter implements OnFamilyChangeExObserver {
    @Override
    public void onFamilyShift(long homeId, String homeName) {
    }

    @Override
    public void onFamilyAdded(boolean isNew) {
    }

    @Override
    public void onHomeListChanged(List<HomeBean> allHomeList, HomeBean newCurrent) {
    }

    @Override
    public void onRemovedFromFamily(long targetId, String targetName, boolean isNew) {
    }

    @Override
    public void onFamilyDissolved() {
    }

    @Override
    public void onCurrentHomeRenamed(String targetName) {
    }
}
