package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service registry: class name -> service. Unknown names give null.
 */
public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final Map<String, BaseService> services = new ConcurrentHashMap<>();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public void registerService(String className, BaseService service) {
        services.put(className, service);
    }

    public Object getService(String className) {
        return services.get(className);
    }

    public Object findService(String className) {
        return getService(className);
    }
}
