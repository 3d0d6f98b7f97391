// Stand-in for the cloud SDK's room bean (the maker's home SDK).
package com.tuya.smart.home.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class RoomBean {
    public long roomId;
    public String name;
    public List<String> devIds = new ArrayList<>();
    public List<Long> groupIds = new ArrayList<>();

    public long getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public List<String> getDevIds() {
        return devIds;
    }

    public List<Long> getGroupIds() {
        return groupIds;
    }
}
