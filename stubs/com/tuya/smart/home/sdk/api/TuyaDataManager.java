// Stand-in for the maker's home data cache: homes, devices and groups by id.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public class TuyaDataManager {

    public DeviceBean getDeviceBean(String devId) {
        return StandInCloud.get().getDevice(devId);
    }

    public GroupBean getGroupBean(long groupId) {
        return StandInCloud.get().getGroup(groupId);
    }

    public HomeBean getHomeBean(long homeId) {
        return StandInCloud.get().getHome(homeId);
    }

    public List<HomeBean> getHomeList() {
        return StandInCloud.get().getHomes();
    }

    /**
     * The home the cloud keeps as the user's current one.
     */
    public long getCurrentHomeId() {
        return StandInCloud.get().getCurrentHomeId();
    }

    public void setCurrentHomeId(long homeId) {
        StandInCloud.get().setCurrentHomeId(homeId);
    }
}
