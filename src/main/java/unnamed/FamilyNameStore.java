/*
 * Holds one family name in a static field shared by the whole process. It starts null, and each
 * setFamilyName call overwrites it without checks.
 */
package unnamed;

/**
 * The current family's name as the home page last showed it.
 */
public class FamilyNameStore {
    private static String familyName;

    public static void setFamilyName(String name) {
        familyName = name;
    }

    public static String getFamilyName() {
        return familyName;
    }
}
