/*
 * Static int parsing that returns a caller's default instead of throwing.
 */
package unnamed;

/**
 * Number parsing with a fallback.
 */
public class ParseUtils {

    /**
     * The int in value, or def when it is null or not a number.
     */
    public static int toInt(String value, int def) {
        try {
            // Example: "42" gives 42, while "4.2", " 42" or a number past int range throw inside
            // and yield def.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
