// Stand-in for the maker's SDK holder (com.tuya.smart.sdk.constant.ServiceNotification): keeps the notification
// the long-running (MQTT) service shows when it goes to the foreground.
package com.tuya.smart.sdk.constant;

import android.app.Notification;

public class ServiceNotification {

    private static final ServiceNotification INSTANCE = new ServiceNotification();

    private volatile Notification notification;

    public static ServiceNotification getInstance() {
        return INSTANCE;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }
}
