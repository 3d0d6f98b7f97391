/*
 * Reports whether Google Play services can be used on this device; FcmManager checks this before
 * deleting the Firebase instance id.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.tuya.smart.android.common.utils.L;

public class GoogleServiceUtils {
    public static boolean isGooglePlayAvailable(Context context) {
        boolean available = false;

        // Only the SUCCESS status gives true; any other status, or any exception from the check,
        // leaves the default false.
        try {
            int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            L.d("GoogleServiceUtils", "google play service check status --->" + status);
            if (ConnectionResult.SUCCESS == status) {
                available = true;
            }
        } catch (Exception e) {

        }

        return available;
    }
}
