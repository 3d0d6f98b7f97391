/*
 * Turns a flat device list into display rows. Owned devices come first in input order; if any
 * devices are shared, a share tip and the shared devices follow; an empty input gives a single
 * empty marker. A last-tip row always ends the list. For example, [own A, shared B, own C] becomes
 * [A, C, share tip, B, last tip].
 */
package unnamed;

import com.tuya.smart.homepage.view.base.bean.HomeUIEmpty;
import com.tuya.smart.homepage.view.base.bean.HomeUILastTip;
import com.tuya.smart.homepage.view.base.bean.HomeUIShareTip;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import java.util.ArrayList;
import java.util.List;

public final class HomeItemListBuilder {

    public static List<IHomeUIItem> buildItemList(List<HomeItemUIBean> list) {
        List<IHomeUIItem> devices = new ArrayList<>();
        if (!list.isEmpty()) {
            List<HomeItemUIBean> own = new ArrayList<>();
            List<HomeItemUIBean> share = new ArrayList<>();
            for (HomeItemUIBean bean : list) {
                if (bean.isShared()) {
                    share.add(bean);
                } else {
                    own.add(bean);
                }
            }

            devices.addAll(own);
            if (!share.isEmpty()) {
                devices.add(new HomeUIShareTip());
                devices.addAll(share);
            }
        } else {
            devices.add(new HomeUIEmpty());
        }
        devices.add(new HomeUILastTip());
        return devices;
    }

    public static boolean canShowItem(HomeItemUIBean itemUIBean) {
        // True only when the switch status is non-zero and the item has no monitor bean.
        return itemUIBean.getSwitchStatus() != 0 && itemUIBean.getMonitorUIBean() == null;
    }


}
