// Stand-in for the maker's utility class (com.tuya.smart.android.common.utils.TuyaUtil): called members only.
package com.tuya.smart.android.common.utils;

import android.content.Context;

public class TuyaUtil {

    /** The application's label from the package manager. */
    public static String getApplicationName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
