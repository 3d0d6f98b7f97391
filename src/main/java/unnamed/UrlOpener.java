/*
 * Starts WebTvActivity with the given URL and an empty title.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tuya.homepage.view.tv.activity.WebTvActivity;

/**
 * Opens a web page in the app's web screen (WebTvActivity, extras "title" and "url"); unlike
 * WebTvActivity.jump it works from any context.
 */
public class UrlOpener {

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, WebTvActivity.class);
        intent.putExtra("title", "");
        intent.putExtra("url", url);
        // Without NEW_TASK, starting an activity from a non-activity context such as the
        // application context can throw.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
