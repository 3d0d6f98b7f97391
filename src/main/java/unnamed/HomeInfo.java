/*
 * An immutable value set once in the constructor, with no null checks, so name may be null.
 * FuncAdapter only tests whether an instance is bound.
 */
package unnamed;

/**
 * The home page's current home: id, name and whether the user is its admin.
 */
public class HomeInfo {
    private final long homeId;
    private final String name;
    private final boolean admin;

    public HomeInfo(long homeId, String name, boolean admin) {
        this.homeId = homeId;
        this.name = name;
        this.admin = admin;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getName() {
        return name;
    }

    public boolean isAdmin() {
        return admin;
    }
}
