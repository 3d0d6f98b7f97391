/*
 * Helps with runtime permissions. isAllGranted reads a permission-result callback, and
 * checkPermission asks for one permission through a fragment unless the activity already holds it.
 * The activity passed to the constructor is used only for the grant check. The request goes
 * through the fragment, so its answer arrives in that fragment's onRequestPermissionsResult.
 */
package com.tuyasmart.stencil.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permissions: whether all asked were granted; asking for one unless granted.
 */
public class CheckPermissionUtils {
    private final Activity activity;

    public CheckPermissionUtils(Activity activity) {
        this.activity = activity;
    }

    public boolean isAllGranted(String[] permissions, int[] grantResults) {
        // An empty results array counts as not granted. Android delivers one when the request was
        // interrupted. The permissions array is only null-checked, not matched in length.
        if (permissions == null || grantResults == null || grantResults.length == 0) {
            return false;
        }
        // A single denial makes the whole answer false. Example: results {GRANTED, DENIED} return
        // false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean checkPermission(Fragment fragment, String permission, int requestCode) {
        // Already granted returns true at once and shows no system prompt.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Returns false right after asking. The answer comes later through the fragment's
        // callback, and requestCode lets that callback tell this request apart.
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }
}
