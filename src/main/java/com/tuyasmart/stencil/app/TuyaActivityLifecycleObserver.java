/*
 * Tracks live activities through Application.ActivityLifecycleCallbacks. It sees activities only
 * once registered with the application. Creation appends, destruction removes, and every other
 * callback is empty. The static list is shared by all instances and read through static methods,
 * so ActivityUtils can reach the top activity without holding an observer.
 */
package com.tuyasmart.stencil.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities, the last one on top.
 */
public class TuyaActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    /**
     * Insertion order is creation order, so the last element is the most recently created activity
     * still alive. It is not synchronized; lifecycle callbacks arrive on the main thread.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static Activity getTopActivity() {
        // Returns null when no activity is alive.
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    /**
     * The live activities, the oldest first.
     */
    public static List<Activity> getActivities() {
        // Returns a copy, so callers can loop over it while the real list changes as activities
        // are destroyed.
        return new ArrayList<>(ACTIVITIES);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ACTIVITIES.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only destruction removes an activity. An activity that has only been finished stays in
        // the list until this runs.
        ACTIVITIES.remove(activity);
    }
}
