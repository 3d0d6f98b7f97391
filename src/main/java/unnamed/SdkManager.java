/*
 * Static setup. init stores the application and the config in AppContextProvider, setDebug flips a
 * static flag, and start runs the sync pipelines before the async ones.
 */
package unnamed;

import android.app.Application;

import com.tuya.smart.api.logger.ILogger;

/**
 * Runtime glue: keeps the application and config, and starts the pipelines.
 */
public class SdkManager {
    public static void setDebug(boolean debug) {
        // Sets a static field of AppConfig, so it applies to every config instance.
        AppConfig.isDebug = debug;
    }

    public static void init(Application application, ILogger logger, AppConfig config) {
        AppContextProvider.setApplication(application);
        AppContextProvider.setConfig(config);
    }

    public static void start() {
        PipeLineManager.startSyncPipeLines();
        PipeLineManager.startAsyncPipeLines();
    }
}
