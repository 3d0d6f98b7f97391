/*
 * Small app helpers: a fixed MQTT background-connect flag, the app label, and a foreground test
 * over the running processes.
 */
package com.tuya.smart.android.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class TuyaUtil {
    private static final boolean mqttBackgroundConnectEnable = true;

    /** Whether MQTT may connect while the app is in the background. */
    public static boolean isMqttBackgroundConnectEnable() {
        // Constant true; nothing in this class changes it.
        return mqttBackgroundConnectEnable;
    }

    /** The application's label from the package manager. */
    public static String getApplicationName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null. In that case, or when no process is named after
        // the package, the app counts as not in the foreground.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    // Only the process named exactly like the package is checked, and only
                    // IMPORTANCE_FOREGROUND counts; a visible app returns false.
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
