/*
 * Works in two steps: logout asks the SDK to end the session, and onLogoutSuccess, which the
 * caller runs after success, clears the local state.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * Ends the user's session.
 */
public class UserLogoutUtils {

    /**
     * Asks the cloud to end the session; the callback hears the answer on the main thread.
     */
    public static void logout(ILogoutCallback callback) {
        TuyaHomeSdk.getUserInstance().logout(callback);
    }

    /**
     * Drops the local session and tells the login module.
     */
    public static void onLogoutSuccess(Context context) {
        // Removes the SDK user and clears the stored family name before the login module is told.
        UserSession.clear();
        FamilyNameStore.setFamilyName(null);
        // Looked up by class name in ServiceLocator; if none is registered or it cannot be built,
        // the notice is skipped.
        AbsLoginEventService service = (AbsLoginEventService) ServiceLocator.getInstance().getService(AbsLoginEventService.class.getName());
        if (service != null) {
            service.onLogout(context);
        }
    }
}
