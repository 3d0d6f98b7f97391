/*
 * Static role and validity checks; the Context parameters are never read. The list form of
 * canManage also requires current to be in homes by equals. isValid on a home needs a positive id,
 * so ids 0 and -1 both fail.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/**
 * Role checks of homes.
 */
public class FamilyUtils {

    public static boolean canManage(Context context, HomeBean home) {
        return home != null && home.isAdmin();
    }

    public static boolean canManage(Context context, List<HomeBean> homes, HomeBean current) {
        return current != null && homes != null && homes.contains(current) && current.isAdmin();
    }

    public static boolean isValid(Context context, String name) {
        return !TextUtils.isEmpty(name);
    }

    public static boolean isValid(Context context, HomeBean home) {
        return home != null && home.getHomeId() > 0;
    }
}
