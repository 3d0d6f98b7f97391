/*
 * Sends a statistics event by code through the StatService from AppContextProvider, doing nothing
 * when that service is not registered.
 */
package unnamed;

import com.tuya.smart.statapi.StatService;

public final class StatUtils {

    public static void sendEvent(String statCode) {
        StatService statService = (StatService) AppContextProvider.getInstance().getService(StatService.class.getName());
        if (statService != null) {
            statService.event(statCode);
        }
    }
}
