/*
 * Base of every service the locator hands out. onDestroy is an empty hook that subclasses override
 * to release resources.
 */
package unnamed;

/**
 * Base of every service that ServiceLocator hands out by its class name.
 */
public abstract class BaseService {

    public void onDestroy() {
    }
}
