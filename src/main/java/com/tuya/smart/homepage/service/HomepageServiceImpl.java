/*
 * Holds at most one listener. Setting a new one replaces the old, and each notify call does
 * nothing while none is set.
 */
package com.tuya.smart.homepage.service;

import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.homepage.api.HomepageServiceListener;

/**
 * Hands home changes (devices, rooms, network, new family) on to the home page's listener.
 */
public class HomepageServiceImpl extends AbsHomepageService {
    private HomepageServiceListener listener;

    public void setHomepageServiceListener(HomepageServiceListener homepageServiceListener) {
        listener = homepageServiceListener;
    }

    public void notifyFamilyDevsChanged() {
        if (listener != null) {
            listener.onFamilyDevsChanged();
        }
    }

    public void notifyRoomRelationChanged() {
        if (listener != null) {
            listener.onRoomRelationChanged();
        }
    }

    public void notifyNetChanged() {
        if (listener != null) {
            listener.onNetChangedUpdateCache();
        }
    }

    @Override
    public void onDestroy() {
        // Dropping the listener here makes any later notify call a no-op until a new listener is
        // set.
        listener = null;
    }
}
