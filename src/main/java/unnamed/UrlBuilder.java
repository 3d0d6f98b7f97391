/*
 * Fluent holder of a context, a target route, string parameters and a request code. UrlRouter
 * reads these directly through the package-private fields.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * A route with its parameters, opened by UrlRouter (RouterHelper.create/open are the same).
 */
public class UrlBuilder {
    final Context context;
    final String target;
    final Bundle params = new Bundle();
    /**
     * Stays -1 unless setRequestCode is called, and BaseRouteApp.route receives it as it is.
     */
    int requestCode = -1;

    public UrlBuilder(Context context, String target) {
        this.context = context;
        this.target = target;
    }

    public UrlBuilder addParam(String key, String value) {
        // A repeated key replaces the earlier value.
        params.putString(key, value);
        return this;
    }

    public UrlBuilder put(String key, String value) {
        return addParam(key, value);
    }

    public UrlBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
