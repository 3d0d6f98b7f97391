// Stand-in for the maker's cloud core initializer: keeps the environment (no cloud).
package unnamed;

import android.app.Application;

public class CoreSdkInitializer {
    private static EnvConfig envConfig;

    public static void init(Application application, String id, String secret, String extendParam, EnvConfig env) {
        envConfig = env;
    }

    public static EnvConfig getEnvConfig() {
        return envConfig;
    }
}
