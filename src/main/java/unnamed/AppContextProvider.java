/*
 * Holds the Application and the AppConfig as static state. The getters for the application, the
 * context and the app context all return the same object, which is null until setApplication runs.
 * The four locator getters and getService all go to the one ServiceLocator instance. The config
 * starts as a default AppConfig, and only code in this package can replace it through setConfig.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application and the runtime config; every service getter is the ServiceLocator.
 */
public class AppContextProvider {
    private static Application application;
    private static AppConfig config = new AppConfig();

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Object getService(String serviceName) {
        return ServiceLocator.getInstance().getService(serviceName);
    }

    public static ServiceLocator getInstance() {
        return ServiceLocator.getInstance();
    }

    public static ServiceLocator getServiceLocator() {
        return ServiceLocator.getInstance();
    }

    public static ServiceLocator getServiceManager() {
        return ServiceLocator.getInstance();
    }

    public static ServiceLocator getManager() {
        return ServiceLocator.getInstance();
    }

    public static AppConfig getConfig() {
        return config;
    }

    /**
     * Package-private, so only code in this package can swap the config that getConfig hands out.
     */
    static void setConfig(AppConfig appConfig) {
        config = appConfig;
    }
}
