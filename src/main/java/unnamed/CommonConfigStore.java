package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's common settings (web page addresses) as the cloud last gave them.
 */
public class CommonConfigStore {
    private static final Map<String, String> VALUES = new HashMap<>();

    public static synchronized void set(String key, String value) {
        VALUES.put(key, value);
    }

    public static synchronized String getString(String key) {
        return VALUES.get(key);
    }
}
