package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application and hands service look-ups to the ServiceLocator.
 */
public class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();
    private static Application application;

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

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
}
