package unnamed;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

/**
 * The current home, as the family service keeps it.
 */
public class HomeContext {
    private static final HomeContext INSTANCE = new HomeContext();

    public static HomeContext getInstance() {
        return INSTANCE;
    }

    public long getHomeId() {
        AbsFamilyService familyService = (AbsFamilyService) AppContextProvider.getService(AbsFamilyService.class.getName());
        return familyService.getCurrentHomeId();
    }
}
