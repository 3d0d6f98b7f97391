package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a web page in the app's web screen (WebTvActivity, extras "title" and "url"); works from any context.
 */
public class UrlOpener {
    private static final String WEB_ACTIVITY = "com.tuya.homepage.view.tv.activity.WebTvActivity";

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent();
        intent.setClassName(context, WEB_ACTIVITY);
        intent.putExtra("title", "");
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
