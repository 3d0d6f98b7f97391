/*
 * Maps a page name to its tab key. "devList" and "panel" both give "ty_device", "smartScene" gives
 * "ty_scene", "oem_mall_index" gives "mall", "profiles" gives "ty_personal", and any other name
 * gives an empty string.
 */
package unnamed;

public class TabNameMapper {

    public static String mapTabName(String name) {
        String tabKey = "";
        // A switch on a String calls hashCode, so a null name throws NullPointerException instead
        // of returning the empty key.
        switch (name) {
            case "devList":
            case "panel":
                tabKey = "ty_device";
                break;
            case "smartScene":
                tabKey = "ty_scene";
                break;
            case "oem_mall_index":
                tabKey = "mall";
                break;
            case "profiles":
                tabKey = "ty_personal";
                break;
            default:
                break;

        }
        return tabKey;
    }
}
