/*
 * Clears the home item list by replacing it in FamilyHomeDataManager with an empty list.
 */
package unnamed;

import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;

import java.util.ArrayList;

/**
 * Drops the cached home data.
 */
public class CacheCleaner {

    public void clear() {
        FamilyHomeDataManager.getInstance().setHomeItemList(new ArrayList<HomeItemUIBean>());
    }
}
