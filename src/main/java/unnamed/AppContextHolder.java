/*
 * Reads the current home id from the family service found in the ServiceLocator, cast to
 * AbsFamilyService.
 */
package unnamed;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

/**
 * The current home, as the family service keeps it.
 */
public class AppContextHolder {

    public static long getCurrentHomeId() {
        return ((AbsFamilyService) ServiceLocator.getInstance().findService(AbsFamilyService.class.getName())).getCurrentHomeId();
    }
}
