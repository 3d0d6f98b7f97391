/*
 * Returns a new random version 4 UUID as its 36-character hyphenated string.
 */
package unnamed;

import java.util.UUID;

public class UuidGenerator {

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
