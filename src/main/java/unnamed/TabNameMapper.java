package unnamed;

public class TabNameMapper {

    /**
     * Unknown tab names map to "". A null name throws NullPointerException from the string switch.
     */
    public static String mapTabName(String name) {
        String uuid = "";
        switch (name) {
            case "devList":
            case "panel":
                uuid = "ty_device";
                break;
            case "smartScene":
                uuid = "ty_scene";
                break;
            case "oem_mall_index":
                uuid = "mall";
                break;
            case "profiles":
                uuid = "ty_personal";
                break;
            default:
                break;

        }
        return uuid;
    }
}
