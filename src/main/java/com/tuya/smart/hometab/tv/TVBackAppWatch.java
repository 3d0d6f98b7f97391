/*
 * Background task that, once run, registers lifecycle callbacks on the application to count the
 * activities that are started. When that count drops to zero the app is marked as in the
 * background. The next activity start clears the mark and asks SceneTVDataService to refresh scene
 * data. Only the started and stopped callbacks have any effect.
 */
package com.tuya.smart.hometab.tv;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tuya.smart.scene.api.SceneTVDataService;

import unnamed.AppContextProvider;
import unnamed.BackgroundTask;
import unnamed.ServiceLocator;

public class TVBackAppWatch extends BackgroundTask {

    /**
     * Incremented on every activity start and decremented on every stop, so it counts activities
     * that are currently started.
     */
    private volatile int activityCount = 0;
    /**
     * Set when the count reaches zero and cleared by the next start, which also triggers the
     * refresh.
     */
    private volatile boolean inBackground = false;

    @Override
    public void run() {
        AppContextProvider.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // do nothing
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Trace: a single visible activity gives 1, pressing home stops it at 0 and marks
                // background, and reopening starts it at 1 and triggers a refresh. Switching
                // between activities starts the new one before the old one stops, so the count
                // never reaches zero on the way.
                activityCount++;
                if (inBackground) {
                    refreshSceneData(activity);
                    return;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // do nothing
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // do nothing
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                if (activityCount == 0) {
                    markInBackground(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                // do nothing
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // do nothing
            }
        });
    }

    private void refreshSceneData(Activity activity) {
        // The flag is cleared before the lookup, so only the first start after going to the
        // background refreshes, even when no scene service is registered.
        inBackground = false;
        SceneTVDataService sceneTVDataService = (SceneTVDataService) ServiceLocator.getInstance().getService(SceneTVDataService.class.getName());
        if (sceneTVDataService != null) {
            sceneTVDataService.sceneDataRefresh();
        }
    }

    private void markInBackground(Activity activity) {
        inBackground = true;
    }
}
