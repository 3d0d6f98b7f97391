/*
 * Returns the AppConfig that SdkManager.init stored in AppContextProvider.
 */
package unnamed;

public class SdkConfigProvider {

    public static AppConfig getConfig() {
        return AppContextProvider.getConfig();
    }
}
