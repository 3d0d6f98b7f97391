package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application; the service getters go to ServiceLocator.
 */
public class AppContextProvider {

    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Object getService(String className) {
        return ServiceLocator.getInstance().getService(className);
    }

    public static ServiceLocator getManager() {
        return ServiceLocator.getInstance();
    }
}
