/*
 * Presenter contract offering two actions: fetch the upgrade info and start the upgrade.
 */
package com.tuya.smart.panel.firmware.presenter;

public interface IFirmwareUpgrade {
    void fetchOtaInfo();

    void startUpgrade();
}
