/*
 * Route handler that starts HomeTabTVActivity with the caller's extras, using an empty bundle when
 * those are null. When AppUiSdkConfig asks for it, the calling activity is finished with an exit
 * transition, unless the caller is the home activity itself.
 */
package com.tuya.smart.hometab.tv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuyasmart.stencil.app.AppUiSdkConfig;

import unnamed.BaseRouteApp;
import unnamed.TransitionUtils;

public class HomeApp extends BaseRouteApp {
    @Override
    public void route(Context context, final String route, final Bundle extras, int requestCode) {
        Bundle tagBundle = extras;
        if (tagBundle == null) {
            tagBundle = new Bundle();
        }
        Intent intent = new Intent(context, HomeTabTVActivity.class);
        intent.putExtras(tagBundle);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (AppUiSdkConfig.isFinishCallerOnHome()) {
            // Excluding HomeTabTVActivity keeps a route from home back to home from finishing the
            // home screen.
            if (context instanceof Activity && !(context instanceof HomeTabTVActivity)) {
                Activity activity = (Activity) context;
                activity.finish();
                // The transition is applied right after finish() so that it replaces the default
                // exit animation.
                TransitionUtils.applyExitTransition(activity, 5);
            }
        }
    }
}
