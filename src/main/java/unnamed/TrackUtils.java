/*
 * Logs each created page's simple class name at debug level and hands event ids to
 * StatUtils.sendEvent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.android.common.utils.L;

/**
 * Page and event tracking: events go to the stat service through StatUtils.
 */
public class TrackUtils {

    public static void onActivityCreate(Activity activity) {
        L.d("TrackUtils", "page " + activity.getClass().getSimpleName());
    }

    public static void trackEvent(Context context, String eventId) {
        // context is not used; only the event id is sent.
        StatUtils.sendEvent(eventId);
    }
}
