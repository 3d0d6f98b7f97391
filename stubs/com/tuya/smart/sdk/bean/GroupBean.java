// Stand-in for the cloud SDK's group bean (the maker's device SDK): a named set of devices that take
// the same DPs.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupBean {
    public long id;
    public String name;
    public String iconUrl;
    public long homeId;
    public List<String> devIds = new ArrayList<>();
    public Map<String, Object> dps = new LinkedHashMap<>();

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getHomeId() {
        return homeId;
    }

    public List<String> getDevIds() {
        return devIds;
    }

    public Map<String, Object> getDps() {
        return dps;
    }
}
