package unnamed;

/**
 * Base of the services ServiceLocator hands out by class name.
 */
public abstract class BaseService {
}
