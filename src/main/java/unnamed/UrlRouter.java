/*
 * Looks up the module for the builder's target in ModuleAppManager and, if it is a BaseRouteApp,
 * passes it the context, target, params and request code.
 */
package unnamed;

/**
 * Opens a route: the module config names the app for the route, and that app handles it.
 */
public class UrlRouter {

    public static boolean execute(UrlBuilder builder) {
        AppModule module = ModuleAppManager.getInstance().getModule(builder.target);
        // instanceof also rejects null, so an unknown route logs a warning with the channel and
        // returns false.
        if (module instanceof BaseRouteApp) {
            ((BaseRouteApp) module).route(builder.context, builder.target, builder.params, builder.requestCode);
            return true;
        }
        Logger.w("UrlRouter", "no route app for " + builder.target + " (channel " + RouterHelper.getChannel() + ")");
        return false;
    }
}
