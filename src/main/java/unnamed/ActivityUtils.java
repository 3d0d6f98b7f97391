package unnamed;

import android.app.Activity;

import com.tuyasmart.stencil.app.TuyaActivityLifecycleObserver;

/**
 * Acts on the live activities that TuyaActivityLifecycleObserver keeps.
 */
public class ActivityUtils {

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
        while (top != null && !top.isTaskRoot() && !top.isFinishing()) {
            top.finish();
            top = TuyaActivityLifecycleObserver.getTopActivity();
        }
    }
}
