/*
 * Records client-DP actions by writing a debug log line per DP or item with the admin flag.
 * Nothing else is stored or changed. applyList logs each DP in order and needs a non-null list.
 */
package unnamed;

import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

import java.util.List;

/**
 * Notes which client DPs the user acts on (admin or member).
 */
public class ClientDpHelper {
    private static final String TAG = "ClientDpHelper";

    public static void apply(ClientDpUiBean uiBean, boolean isAdmin) {
        // The line names the DP by parent id and own id, for example "apply dp 12/3 admin=true".
        Logger.d(TAG, "apply dp " + uiBean.getParentId() + "/" + uiBean.getId() + " admin=" + isAdmin);
    }

    public static void apply(HomeItemUIBean uiBean, boolean isAdmin) {
        Logger.d(TAG, "apply item " + uiBean.getId() + " admin=" + isAdmin);
    }

    public static void applyList(List<ClientDpUiBean> uiBeans, boolean isAdmin) {
        for (ClientDpUiBean uiBean : uiBeans) {
            apply(uiBean, isAdmin);
        }
    }
}
