package unnamed;

/**
 * Base of the services kept by the ServiceLocator.
 */
public abstract class BaseService {

    public void onDestroy() {
    }
}
