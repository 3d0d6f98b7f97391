/*
 * Set only by the constructor, with no setters; null values are stored as given.
 */
package com.tuya.smart.framework.config;

/**
 * One event name and the module that handles it.
 */
public class EventModule {
    private String name;
    private String moduleName;

    public EventModule(String name, String moduleName) {
        this.name = name;
        this.moduleName = moduleName;
    }

    public String getName() {
        return name;
    }

    public String getModuleName() {
        return moduleName;
    }
}
