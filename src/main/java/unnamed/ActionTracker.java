package unnamed;

import android.content.Context;

/**
 * Another name of the router: begin builds the route, track opens it.
 */
public class ActionTracker {

    public static UrlBuilder begin(Context context, String route) {
        return new UrlBuilder(context, route);
    }

    public static void track(UrlBuilder builder) {
        UrlRouter.execute(builder);
    }
}
