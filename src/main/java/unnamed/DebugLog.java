/*
 * Holds a static enabled flag and a logging method that does nothing.
 */
package unnamed;

public class DebugLog {
    public static boolean enabled;

    // 空实现，不输出任何内容
    public static void log(String message) {
    }
}
