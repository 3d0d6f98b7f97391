/*
 * Wraps a listener so that clicks for which ClickThrottle.isRapidClick returns true are dropped.
 * The view's earlier click listener is replaced.
 */
package unnamed;

import android.view.View;

/**
 * Binds a click listener that ignores rapid repeated clicks.
 */
public class ClickBinder {

    public static void bind(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isRapidClick()) {
                    // The throttle is shared by every view bound this way, because isRapidClick is
                    // a static call.
                    listener.onClick(v);
                }
            }
        });
    }
}
