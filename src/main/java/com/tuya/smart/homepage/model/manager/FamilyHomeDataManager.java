/*
 * A process-wide singleton. The item list is replaced whole under the instance lock, and both the
 * setter and the getter copy it, so no caller shares the stored list.
 */
package com.tuya.smart.homepage.model.manager;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The current home's items as the model last built them, and their SDK beans.
 */
public class FamilyHomeDataManager {
    private static final FamilyHomeDataManager INSTANCE = new FamilyHomeDataManager();
    private List<HomeItemUIBean> homeItems = new ArrayList<>();

    public static FamilyHomeDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<HomeItemUIBean> getHomeItemList() {
        return new ArrayList<>(homeItems);
    }

    public synchronized void setHomeItemList(List<HomeItemUIBean> items) {
        homeItems = new ArrayList<>(items);
    }

    /**
     * The DeviceBean or GroupBean of the item, or null.
     */
    public Object getDeviceOrGroupBean(HomeItemUIBean uiBean) {
        if (uiBean == null) {
            return null;
        }
        // Drops the 4-char prefix, so for "grp_12" the group lookup gets 12; a null id throws
        // NullPointerException and an id shorter than 4 chars throws
        // StringIndexOutOfBoundsException.
        String id = uiBean.getId().substring(4);
        if (HomeItemUIBean.isDevice(uiBean.getId())) {
            return TuyaHomeSdk.getDataInstance().getDeviceBean(id);
        }
        if (HomeItemUIBean.isGroup(uiBean.getId())) {
            // parseLong throws NumberFormatException when the part after the prefix is not a
            // number.
            return TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(id));
        }
        return null;
    }
}
