// Stand-in for the maker's cloud core initializer: keeps the app id and environment (no cloud).
package unnamed;

import android.app.Application;

public class CoreSdkInitializer {
    private static String appId;
    private static EnvConfig envConfig;

    public static void init(Application application, String id, String secret, String extendParam, EnvConfig env) {
        appId = id;
        envConfig = env;
    }

    public static String getAppId() {
        return appId;
    }

    public static EnvConfig getEnvConfig() {
        return envConfig;
    }
}
