/*
 * Serializable holder of one device id, set in the constructor, with no setter.
 */
package com.tuya.smart.homepage.view.bean;

import java.io.Serializable;

/**
 * The live view of a monitor (camera) item.
 */
public class MonitorUIBean implements Serializable {
    private String devId;

    public MonitorUIBean(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }
}
