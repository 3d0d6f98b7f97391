// Stand-in for the cloud SDK's device bean (the maker's device SDK), filled from the stand-in data.
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceBean {
    public String devId;
    public String name;
    public String iconUrl;
    public String productId;
    public String localKey;
    public String pv;
    public Boolean isOnline = true;
    /** Shared with this user by another account. */
    public Boolean isShare = false;
    public boolean bluetooth;
    public String meshId;
    public String nodeId;
    public long homeId;
    public String env;
    public Map<String, Object> dps = new LinkedHashMap<>();
    public Map<String, SchemaBean> schemaMap = new LinkedHashMap<>();
    public ProductBean productBean = new ProductBean();

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getLocalKey() {
        return localKey;
    }

    public String getPv() {
        return pv;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public Boolean getIsShare() {
        return isShare;
    }

    public boolean isBluetooth() {
        return bluetooth;
    }

    public long getHomeId() {
        return homeId;
    }

    /**
     * The cloud environment the device was paired in (ONLINE, PREVIEW, DAILY), or null for the app's.
     */
    public String getEnv() {
        return env;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public Map<String, SchemaBean> getSchemaMap() {
        return schemaMap;
    }

    public ProductBean getProductBean() {
        return productBean;
    }

    public boolean isCloudOnline() {
        return Boolean.TRUE.equals(isOnline);
    }

    /**
     * A ZigBee sub-device is reached through its gateway's mesh and its node id.
     */
    public boolean isZigBeeSubDev() {
        return meshId != null && nodeId != null;
    }

    public String getMeshId() {
        return meshId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public boolean isWifiDevice() {
        return !bluetooth && !isZigBeeSubDev();
    }
}
