/*
 * Reports a constant push switch; isFcmDisabled always returns false.
 */
package unnamed;

public class FcmUtils {
    /** This build takes its push through FCM. */
    private static final boolean FCM_DISABLED = false;

    public static boolean isFcmDisabled() {
        return FCM_DISABLED;
    }
}
