/*
 * Route handler that acts on the "action" string in extras. "register" registers the FCM token.
 * "unregister" deletes the token only while PushSettings reports push disabled. Any other action
 * does nothing.
 */
package com.tuya.smart.fcmpush;

import android.content.Context;
import android.os.Bundle;

import unnamed.BaseRouteApp;
import unnamed.FcmManager;
import unnamed.PushSettings;

public class FcmApp extends BaseRouteApp {
    @Override
    public void route(Context context, final String route, final Bundle extras, int requestCode) {
        String action = extras.getString("action");
        // Both extras and its "action" value must be non-null, since a switch on a null String
        // throws NullPointerException.
        switch (action) {
            case "register":
                FcmManager.getInstance().registerFcmToken();
                break;
            case "unregister": {
                if (!PushSettings.isPushEnabled()) {
                    FcmManager.getInstance().deleteFcmToken();
                }
                break;
            }
            default:
                break;
        }
    }
}
