/*
 * Abstract. The observers registered here are OnFamilyChangeObserver instances, whose
 * onFamilyShift takes the same kind of home id and name pair that shiftCurrentFamily receives.
 */
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

import unnamed.BaseService;

/**
 * The current home: its id and name, the home list, and observers of a shift.
 */
public abstract class AbsFamilyService extends BaseService {

    public abstract long getCurrentHomeId();

    public abstract String getCurrentHomeName();

    public abstract List<HomeBean> getCurrentHomeBeanList();

    public abstract void shiftCurrentFamily(long homeId, String homeName);

    public abstract void registerFamilyShiftObserver(OnFamilyChangeObserver observer);

    public abstract void unRegisterFamilyShiftObserver(OnFamilyChangeObserver observer);
}
