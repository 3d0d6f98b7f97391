/*
 * Acts on the activities that TuyaActivityLifecycleObserver records. finishActivity and backToRoot
 * look only at the most recent one, and finishAllActivities walks a copy of the whole list.
 * finish() does not remove an activity from the list; that waits for onActivityDestroyed, so the
 * loops below must take this into account. The track methods only log or do nothing.
 */
package unnamed;

import android.app.Activity;

import com.tuyasmart.stencil.app.TuyaActivityLifecycleObserver;

/**
 * Acts on the live activities that TuyaActivityLifecycleObserver keeps.
 */
public class ActivityUtils {

    /**
     * Matches against getLocalClassName, the class name relative to the package. It acts only when
     * that activity is on top; one lower in the stack is left open.
     */
    public static void finishActivity(String localClassName) {
        Activity top = TuyaActivityLifecycleObserver.getTopActivity();
        if (top != null && top.getLocalClassName().equals(localClassName)) {
            top.finish();
        }
    }

    /**
     * Closes the pages above the root one.
     */
    public static void backToRoot() {
        Activity top = TuyaActivityLifecycleObserver.getTopActivity();
        // finish() leaves the activity at the top of the list until it is destroyed, so the
        // isFinishing test is what stops this loop from calling finish on the same activity again
        // and again. The task root is never finished.
        while (top != null && !top.isTaskRoot() && !top.isFinishing()) {
            top.finish();
            top = TuyaActivityLifecycleObserver.getTopActivity();
        }
    }

    /**
     * Closes every live activity.
     */
    public static void finishAllActivities() {
        // Iterates the copy from getActivities, so activities being destroyed cannot change the
        // list while this loop runs.
        for (Activity activity : TuyaActivityLifecycleObserver.getActivities()) {
            activity.finish();
        }
    }

    // The lifecycle observer keeps the live activities itself; the pages still report their steps.
    public static void trackCreate(Activity activity) {
        Logger.d("ActivityUtils", "create " + activity.getLocalClassName());
    }

    public static void trackStart(Activity activity) {
    }

    public static void trackStop(Activity activity) {
    }

    public static void trackDestroy(Activity activity) {
        Logger.d("ActivityUtils", "destroy " + activity.getLocalClassName());
    }
}
