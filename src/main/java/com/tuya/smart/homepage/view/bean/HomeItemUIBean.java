/*
 * Mutable, serializable item of the home list. Static isDevice and isGroup sort an id by its
 * prefix, and FamilyHomeDataManager cuts that prefix off to look up the SDK bean. Identity is the
 * id alone: equals and hashCode ignore all other fields. Two beans with the same id but different
 * titles or states are therefore equal, both in set and list lookups.
 */
package com.tuya.smart.homepage.view.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A device or group of the current home as the home list shows it. The id is a 4-char type
 * prefix ("dev_" or "grp_") and the device or group id. Switch status: 0 no switch, 1 on, 2 off.
 */
public class HomeItemUIBean implements IHomeUIItem, Serializable {
    /**
     * Both prefixes are 4 chars, and the lookup cuts exactly 4, so any new prefix must keep that
     * length.
     */
    public static final String DEVICE_PREFIX = "dev_";
    public static final String GROUP_PREFIX = "grp_";

    private String id;
    private String title;
    private String iconUrl;
    private boolean online;
    private String roomBelong;
    /**
     * Defaults to 0, the no-switch value, until set.
     */
    private int switchStatus;
    private boolean shared;
    private boolean showAllSubItems;
    private MonitorUIBean monitorUIBean;
    /**
     * The getters return these live lists, not copies, so callers fill them in place.
     */
    private ArrayList<ClientDpUiBean> deviceUiBeanList = new ArrayList<>();
    private List<SensorUIBean> sensorUIBeanList = new ArrayList<>();

    public static boolean isDevice(String id) {
        return id != null && id.startsWith(DEVICE_PREFIX);
    }

    public static boolean isGroup(String id) {
        return id != null && id.startsWith(GROUP_PREFIX);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isGroup() {
        return isGroup(id);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getRoomBelong() {
        return roomBelong;
    }

    public void setRoomBelong(String roomBelong) {
        this.roomBelong = roomBelong;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isShowAllSubItems() {
        return showAllSubItems;
    }

    public void setShowAllSubItems(boolean showAllSubItems) {
        this.showAllSubItems = showAllSubItems;
    }

    public MonitorUIBean getMonitorUIBean() {
        return monitorUIBean;
    }

    public void setMonitorUIBean(MonitorUIBean monitorUIBean) {
        this.monitorUIBean = monitorUIBean;
    }

    public List<ClientDpUiBean> getDeviceUiBeanList() {
        return deviceUiBeanList;
    }

    public List<SensorUIBean> getSensorUIBeanList() {
        return sensorUIBeanList;
    }

    /**
     * Items are the same item when their ids are equal.
     */
    @Override
    public boolean equals(Object obj) {
        // With a null id, equals is false for every argument, and hashCode gives such beans 0.
        return obj instanceof HomeItemUIBean && id != null && id.equals(((HomeItemUIBean) obj).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
