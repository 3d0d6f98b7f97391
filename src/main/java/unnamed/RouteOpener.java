/*
 * Static shortcuts that create a UrlBuilder and hand it to UrlRouter.
 */
package unnamed;

import android.content.Context;

/**
 * Another name of the router: begin builds the route, open opens it.
 */
public class RouteOpener {

    public static UrlBuilder begin(Context context, String route) {
        return new UrlBuilder(context, route);
    }

    public static void open(UrlBuilder builder) {
        // Unlike RouterHelper.open, this does not return execute's result.
        UrlRouter.execute(builder);
    }
}
