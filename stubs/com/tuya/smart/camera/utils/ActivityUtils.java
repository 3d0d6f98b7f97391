// Stand-in for the maker's camera page helper (com.tuya.smart.camera.utils.ActivityUtils): keeps the open camera
// pages; finishCamera finishes the ones still open.
package com.tuya.smart.camera.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {
    private static final List<Activity> CAMERA_PAGES = new ArrayList<>();

    public static void addCamera(Activity activity) {
        CAMERA_PAGES.add(activity);
    }

    public static void removeCamera(Activity activity) {
        CAMERA_PAGES.remove(activity);
    }

    public static void finishCamera() {
        for (Activity activity : new ArrayList<>(CAMERA_PAGES)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        CAMERA_PAGES.clear();
    }
}
