/*
 * Maps a service name to an implementation class name and creates one BaseService per name on
 * demand. The instance comes from ModuleClassLoader and is cached until that name is registered
 * again. register and getService are synchronized on the single instance, so two threads never
 * build the same name at once. findService and get are other names for getService.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The one service registry: a service class name maps to the class that implements it. The
 * instance is created on first lookup and kept. AppContextProvider's lookups come here too.
 */
public class ServiceLocator {
    private static final String TAG = "ServiceLocator";
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    /**
     * Service name to class name; a later register for the same name replaces the earlier entry.
     */
    private final Map<String, String> implNames = new HashMap<>();
    private final Map<String, BaseService> services = new HashMap<>();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String serviceName, String implClassName) {
        implNames.put(serviceName, implClassName);
        // Dropping the cached instance makes the next lookup build the newly registered class.
        services.remove(serviceName);
    }

    /**
     * Returns null when nothing is registered under the name or its class can't be made.
     */
    public synchronized Object getService(String serviceName) {
        BaseService service = services.get(serviceName);
        if (service != null) {
            return service;
        }
        String implName = implNames.get(serviceName);
        if (implName == null) {
            return null;
        }
        try {
            // newInstance needs an accessible no-argument constructor; a class that is not a
            // BaseService fails the cast and lands in the catch.
            service = (BaseService) ModuleClassLoader.getInstance().loadClass(implName).newInstance();
            services.put(serviceName, service);
        } catch (Exception e) {
            // Nothing is cached on failure, so every later lookup tries again.
            Logger.w(TAG, "service not available: " + serviceName + " (" + e + ")");
        }
        // Still null here after a failure.
        return service;
    }

    public Object findService(String serviceName) {
        return getService(serviceName);
    }

    public Object get(String serviceName) {
        return getService(serviceName);
    }
}
