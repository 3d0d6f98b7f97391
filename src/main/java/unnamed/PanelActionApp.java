/*
 * Handles one router action by setting up the Fresco image pipeline at most once.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The "panelAction" route: action "initFresco" starts Fresco unless the pipeline already did.
 */
public class PanelActionApp extends BaseRouteApp {

    @Override
    public void route(Context context, String route, Bundle extras, int requestCode) {
        // A null extras bundle or any other action does nothing.
        if (extras != null && "initFresco".equals(extras.getString("action")) && !Fresco.hasBeenInitialized()) {
            // The application context is passed so the pipeline does not keep the calling
            // activity.
            Fresco.initialize(context.getApplicationContext());
        }
    }
}
