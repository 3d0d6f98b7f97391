/*
 * Callbacks for device, network, room and family-creation changes; HomepageServiceImpl calls only
 * the first three.
 */
package com.tuya.smart.homepage.api;

/**
 * Changes the home page reacts to.
 */
public interface HomepageServiceListener {
    void onFamilyDevsChanged();

    void onNetChangedUpdateCache();

    void onRoomRelationChanged();

    void onCreateFamilySuccess();
}
