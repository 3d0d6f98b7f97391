package unnamed;

/**
 * A value kept in ItemCache.
 */
public class CacheValue {
}
