/*
 * Keeps a static app channel and offers create and open over UrlBuilder and UrlRouter.
 */
package unnamed;

import android.content.Context;

/**
 * The router's front: the same thing as UrlBuilder / UrlRouter.
 */
public class RouterHelper {
    /**
     * Stays null until setChannel is called; UrlRouter reads it only for its warning log.
     */
    private static String channel;

    public static void setChannel(String appChannel) {
        channel = appChannel;
    }

    public static String getChannel() {
        return channel;
    }

    public static UrlBuilder create(Context context, String route) {
        return new UrlBuilder(context, route);
    }

    public static boolean open(UrlBuilder builder) {
        return UrlRouter.execute(builder);
    }
}
