/*
 * Nests the view contract through which upgrade info, check failures, progress and the final
 * outcome reach the upgrade screen.
 */
package com.tuya.smart.panel.firmware.model;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

import java.util.List;

/**
 * Contract between the firmware-upgrade presenter and its screen.
 */
public interface IOTANewCallback {

    interface IOTANewView {
        /**
         * upgradable tells the screen whether an upgrade can be started for the listed entries.
         */
        void showOTAInfo(List<UpgradeInfoBean> upgradeInfoBeans, boolean upgradable);

        void onUpdating(List<UpgradeInfoBean> upgradeInfoBeans);

        void onCheckInfoFailed(String code, String msg);

        void onProgress(int type, int progress);

        void onSuccess(int type);

        void onFailed(int type, String code, String msg);
    }
}
