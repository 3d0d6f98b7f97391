/*
 * Process-wide singleton holding a JSON object parsed from one asset. loadStyle reads the whole
 * asset into memory as UTF-8 and replaces the styles, and getStyleName reads one key from them.
 * Until a load succeeds, styles is an empty object, so getStyleName returns null.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Template styles for the mist engine, read from an asset.
 */
public class MistStyleManager {
    private static final MistStyleManager INSTANCE = new MistStyleManager();
    private JSONObject styles = new JSONObject();
    private boolean loaded;

    public static MistStyleManager getInstance() {
        return INSTANCE;
    }

    public void loadStyle(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // styles and loaded change only after the parse succeeds, so a bad asset leaves the
            // previous styles and flag as they were.
            styles = JSON.parseObject(out.toString("UTF-8"));
            loaded = true;
        } catch (Exception e) {
            // A missing asset or bad JSON is logged and not rethrown; the caller can tell only
            // through isLoaded, and only if no earlier load succeeded.
            Logger.e("MistStyleManager", "load style failed: " + assetName, e);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The app's style ("styleName" of the loaded config), null when it names none.
     */
    public String getStyleName() {
        return styles.getString("styleName");
    }
}
