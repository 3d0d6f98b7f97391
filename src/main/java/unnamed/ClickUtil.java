package unnamed;

import android.view.View;

/**
 * Click listeners that ignore a click coming too fast after the previous one.
 */
public class ClickUtil {

    public static void setOnClickListener(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickThrottle.isRapidClick()) {
                    listener.onClick(v);
                }
            }
        });
    }
}
