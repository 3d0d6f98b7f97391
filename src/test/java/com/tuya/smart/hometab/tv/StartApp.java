/*
 * A single test that starts the home activity as the launcher does and lets it settle. It prints
 * the visible texts, the next started activity and the latest toast, and writes a PNG of the
 * window. It then moves focus down once and repeats the dump. show renders the decor view into a
 * bitmap with native graphics, and collect walks the view tree for texts. Nothing is asserted, so
 * the test fails only if something throws.
 */
package com.tuya.smart.hometab.tv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the Application from the manifest, the launcher activity on the
 * stand-in cloud data (stubs/cloud-data.json), then the screen's texts and target/start-screen.png;
 * then D-pad down to the Devices tab: its texts and target/start-devices.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // a TV has no touch mode, so the D-pad can move the focus
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        HomeTabTVActivity activity = Robolectric.buildActivity(HomeTabTVActivity.class).setup().get();
        // Five rounds of looper draining with real 100 ms pauses let background loads post their
        // results before the screen is captured.
        for (int i = 0; i < 5; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        show(activity, "start-screen.png");
        System.out.println("Next activity: " + shadowOf(activity).getNextStartedActivity());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        // D-pad down on the tab headers (focus moves as the window's key handling moves it): the Devices tab
        View root = activity.getWindow().getDecorView();
        root.requestFocus();
        // focusSearch asks the focused view for the nearest focusable view below it, and that view
        // then takes the focus.
        root.findFocus().focusSearch(View.FOCUS_DOWN).requestFocus();
        for (int i = 0; i < 5; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        show(activity, "start-devices.png");
    }

    private static void show(HomeTabTVActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Screen texts:\n" + texts);
        // The bitmap matches the decor view's laid-out size, and createBitmap throws if either
        // side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist or the stream throws.
        File png = new File("target/" + name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }

    static void collect(View view, StringBuilder out) {
        // Skips the view and its whole subtree unless it is VISIBLE, so both INVISIBLE and GONE
        // stop the walk. Empty texts are left out, and each text goes on its own line indented by
        // two spaces.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
