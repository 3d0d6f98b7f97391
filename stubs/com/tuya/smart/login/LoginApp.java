// Stand-in for the maker's login module (not in the checkout): its routes open a plain sign-in
// screen.
package com.tuya.smart.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.BaseRouteApp;

public class LoginApp extends BaseRouteApp {
    @Override
    public void route(Context context, String route, Bundle extras, int requestCode) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
