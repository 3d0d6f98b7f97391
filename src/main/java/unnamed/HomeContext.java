/*
 * Singleton holding no state of its own. getHomeId reads the current home id from AppContextHolder
 * on every call, so it always reflects the latest home.
 */
package unnamed;

/**
 * The current home, as the family service keeps it (AppContextHolder).
 */
public class HomeContext {
    private static final HomeContext INSTANCE = new HomeContext();

    public static HomeContext getInstance() {
        return INSTANCE;
    }

    public long getHomeId() {
        return AppContextHolder.getCurrentHomeId();
    }
}
