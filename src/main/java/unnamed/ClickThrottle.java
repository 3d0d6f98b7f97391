/*
 * Reports whether a call comes less than 200 ms after the previous call; every call, rapid or not,
 * resets the shared timestamp.
 */
package unnamed;

public class ClickThrottle {
    private static long lastClickTime;

    public static boolean isRapidClick() {
        long currentClickTime = System.currentTimeMillis();
        boolean isRapid = false;
        if (currentClickTime - lastClickTime < 200L) {
            isRapid = true;
        }

        lastClickTime = currentClickTime;
        return isRapid;
    }
}
