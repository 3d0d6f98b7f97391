/*
 * Resolves module names to app-module instances. The constructor turns ModuleConfigManager's
 * app-to-modules lists into a module-to-app lookup and copies its event table. getModule maps a
 * module name to an app class name, and loadModule creates and caches that class through
 * ModuleClassLoader. The process-wide instance is created lazily under double-checked locking.
 */
package unnamed;

import android.text.TextUtils;
import android.util.LruCache;

import com.tuya.smart.framework.config.EventModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理模块插件类
 */

public class ModuleAppManager {

    private static volatile ModuleAppManager instance;

    private LruCache<String, AppModule> moduleCache;

    private Map<String, String> moduleNames;
    private Map<String, List<EventModule>> moduleEvents;

    private ModuleAppManager() {
        // Holds at most 20 instances keyed by class name; an evicted module is recreated on its
        // next lookup.
        moduleCache = new LruCache<>(20);
        moduleNames = new HashMap<>();

        Map<String, List<String>> moduleNamesKeyAppValueList = ModuleConfigManager.getInstance().getModuleNames();

        if (null != moduleNamesKeyAppValueList) {
            for (Map.Entry<String, List<String>> entry : moduleNamesKeyAppValueList.entrySet()) {
                List<String> moduleNames = entry.getValue();
                String appName = entry.getKey();

                if (null != moduleNames) {
                    // If a module is listed under two apps, the app iterated last overwrites the
                    // entry. The loop's local list shadows the field, hence the explicit this.
                    for (String moduleName : moduleNames) {
                        this.moduleNames.put(moduleName, appName);
                    }
                }
            }
        }

        moduleEvents = ModuleConfigManager.getInstance().getModuleEvents();
    }

    public static ModuleAppManager getInstance() {
        if (null == instance) {
            synchronized (ModuleAppManager.class) {
                if (null == instance) {
                    instance = new ModuleAppManager();
                }
            }
        }

        return instance;
    }

    public AppModule getModule(String moduleName) {

        if (null != moduleNames) {
            String appName = moduleNames.get(moduleName);
            // A name with no mapped app, or one mapped to an empty string, is logged and yields
            // null without loading anything.
            if (TextUtils.isEmpty(appName)) {
                Logger.w("ModuleAppManager", "module not existed: " + moduleName);
                return null;
            }

            return loadModule(appName);
        }

        return null;
    }

    public AppModule loadModule(String className) {
        AppModule app = moduleCache.get(className);
        if (null != app) {
            return app;
        }

        try {
            // The class needs an accessible no-argument constructor. A failed load caches nothing,
            // so the next call tries again.
            app = (AppModule) ModuleClassLoader.getInstance().loadClass(className).newInstance();
            moduleCache.put(className, app);
        } catch (Exception e) {
            Logger.e("ModuleAppManager", "get module failed: " + className, e);
            app = null;
        }

        return app;
    }

    public List<EventModule> getEventModules(String moduleName) {
        if (null != moduleName && null != moduleEvents) {
            return moduleEvents.get(moduleName);
        }

        return null;
    }

    public String getModuleAppName(String name) {
        if (null != moduleNames) {
            return moduleNames.get(name);
        }

        return null;
    }
}
