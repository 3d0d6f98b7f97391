/*
 * Holds the one view callback a package-download screen needs, which reports that the upgrade
 * failed.
 */
package com.tuya.smart.panel.firmware.model;

/**
 * Contract between the package-download presenter and its screen.
 */
public interface IDownloadPackageCallback {

    interface IDownloadPackageView {
        void showUpgradeFailure();
    }
}
