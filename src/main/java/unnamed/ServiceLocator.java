package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's service registry: one instance per service class name.
 */
public class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final ConcurrentHashMap<String, Object> services = new ConcurrentHashMap<>();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public void registerService(String className, Object service) {
        services.put(className, service);
    }

    public Object getService(String className) {
        return services.get(className);
    }
}
