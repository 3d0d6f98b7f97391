/*
 * Adapts the shared firmware-upgrade activity to a TV: the day theme is always used, the default
 * orientation handling is switched off, and the screen closes after either upgrade outcome.
 */
package com.tuya.smart.panel.firmware.activity;

/**
 * The firmware-upgrade screen of the TV app: light theme, and the screen closes once the upgrade
 * has ended. Opened with the device id in the "devId" extra.
 */
public class TvOTAActivity extends OTAActivity {

    @Override
    public boolean isNightMode() {
        return false;
    }

    @Override
    public void afterSuccess() {
        finish();
    }

    @Override
    public void afterFailed() {
        finish();
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        // A TV keeps its landscape screen.
        return false;
    }
}
