/*
 * A module that handles navigation: it gets the route name, its extras and a request code for
 * results.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * A module that handles routes: the router hands it the route name and its parameters.
 */
public abstract class BaseRouteApp extends AppModule {

    public abstract void route(Context context, String route, Bundle extras, int requestCode);
}
