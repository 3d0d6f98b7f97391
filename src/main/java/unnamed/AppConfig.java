/*
 * Holds the runtime config. isDebug is a static field, so every instance reports the same value.
 * registerService hands the provider the shared ServiceLocator to register into.
 */
package unnamed;

/**
 * The runtime config that AppContextProvider.getConfig() hands out.
 */
public class AppConfig {
    public static boolean isDebug;

    public boolean isDebug() {
        return isDebug;
    }

    public void registerService(DefaultServiceProvider provider) {
        provider.register(ServiceLocator.getInstance());
    }
}
