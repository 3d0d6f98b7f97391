/*
 * Reads the current home from the home SDK's data instance and changes it there. It then calls
 * each registered observer's onFamilyShift with the new id and name. Observers sit in a
 * copy-on-write list, and registering the same observer twice keeps one entry.
 */
package com.tuya.smart.family.service;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The current home is the one the cloud keeps as current; a shift changes it there and tells the
 * observers.
 */
public class FamilyServiceImpl extends AbsFamilyService {
    private final List<OnFamilyChangeObserver> observers = new CopyOnWriteArrayList<>();

    @Override
    public long getCurrentHomeId() {
        return TuyaHomeSdk.getDataInstance().getCurrentHomeId();
    }

    @Override
    public String getCurrentHomeName() {
        HomeBean home = TuyaHomeSdk.getDataInstance().getHomeBean(getCurrentHomeId());
        // A home the SDK does not return gives the empty string, not null.
        return home == null ? "" : home.getName();
    }

    @Override
    public List<HomeBean> getCurrentHomeBeanList() {
        // The new ArrayList lets callers change the returned list without touching the SDK's own
        // list.
        return new ArrayList<>(TuyaHomeSdk.getDataInstance().getHomeList());
    }

    @Override
    public void shiftCurrentFamily(long homeId, String homeName) {
        // The id is stored before any observer is called, and observers run in the order they
        // registered.
        TuyaHomeSdk.getDataInstance().setCurrentHomeId(homeId);
        for (OnFamilyChangeObserver observer : observers) {
            observer.onFamilyShift(homeId, homeName);
        }
    }

    @Override
    public void registerFamilyShiftObserver(OnFamilyChangeObserver observer) {
        if (!observers.contains(observer)) {
            // The contains check and add are separate steps, so two threads registering the same
            // observer at once can both add it.
            observers.add(observer);
        }
    }

    @Override
    public void unRegisterFamilyShiftObserver(OnFamilyChangeObserver observer) {
        observers.remove(observer);
    }
}
