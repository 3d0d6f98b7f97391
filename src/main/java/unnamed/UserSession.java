/*
 * Static access to the user object the home SDK holds; clear asks the SDK to remove that stored
 * user.
 */
package unnamed;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * The signed-in user of the cloud SDK.
 */
public class UserSession {

    public static User getCurrentUser() {
        return TuyaHomeSdk.getUserInstance().getUser();
    }

    public static void clear() {
        TuyaHomeSdk.getUserInstance().removeUser();
    }
}
