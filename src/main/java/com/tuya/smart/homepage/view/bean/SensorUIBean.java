/*
 * Serializable pair set once by the constructor; SensorStatusView joins them with a space, so
 * "Temp" and "23°C" show as "Temp 23°C".
 */
package com.tuya.smart.homepage.view.bean;

import java.io.Serializable;

/**
 * A reading of a sensor DP: name and value with its unit.
 */
public class SensorUIBean implements Serializable {
    private String name;
    private String value;

    public SensorUIBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
