/*
 * Immutable bus message that carries one gateway id, fixed at construction and never changed.
 */
package com.tuyasmart.stencil.event.type;

/**
 * Asks the home page to open the panel of a device once it appears.
 */
public class DevControlPanelEventModel {
    private final String gwId;

    public DevControlPanelEventModel(String gwId) {
        this.gwId = gwId;
    }

    public String getGwId() {
        return gwId;
    }
}
