/*
 * Holds an item's name, integer code, icon string and id list in final fields set once by the
 * constructor. The list is kept as passed, so later changes the caller makes to it show through
 * getIds.
 */
package unnamed;

import java.util.List;

public class BaseItemInfo {
    private final String name;
    private final int code;
    private final String icon;
    private final List<Integer> ids;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getIcon() {
        return icon;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public BaseItemInfo(int code, String name, String icon, List<Integer> ids){
        this.code = code;
        this.name = name;
        this.icon = icon;
        this.ids = ids;
    }
}
