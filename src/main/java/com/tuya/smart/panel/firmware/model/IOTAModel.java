/*
 * Model contract for firmware upgrades: fetch the upgrade info, start the upgrade and expose the
 * upgradable entries.
 */
package com.tuya.smart.panel.firmware.model;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

import java.util.List;

public interface IOTAModel {
    void fetchOtaInfo();

    void startUpgrade();

    List<UpgradeInfoBean> getUpgradableList();
}
