/*
 * Callback that the presenter implements to receive logout requests posted on the SDK event bus.
 */
package com.tuya.apartment.personal.model;

import unnamed.LogoutRequestEvent;

public interface LogoutEvent {
    public void onEventMainThread(LogoutRequestEvent event);
}
