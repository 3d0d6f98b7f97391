// Stand-in for the cloud SDK's home bean (the maker's home SDK): a home with its rooms, devices and
// groups.
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {
    public long homeId;
    public String name;
    public boolean admin = true;
    /** 1: invitation pending, 2: member. */
    public int homeStatus = 2;
    public String inviteName;
    public List<RoomBean> rooms = new ArrayList<>();
    public List<DeviceBean> deviceList = new ArrayList<>();
    public List<GroupBean> groupList = new ArrayList<>();

    public long getHomeId() {
        return homeId;
    }

    public String getName() {
        return name;
    }

    public int getHomeStatus() {
        return homeStatus;
    }

    public String getInviteName() {
        return inviteName;
    }

    public boolean isAdmin() {
        return admin;
    }

    public List<RoomBean> getRooms() {
        return rooms;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public List<GroupBean> getGroupList() {
        return groupList;
    }
}
