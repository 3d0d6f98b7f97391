/*
 * Checks that tab and SDK settings read from the cloud's config sections fall back to their
 * defaults when a key is missing or unusable. tearDown clears StandInCloud after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Color;

import com.tuya.smart.home.sdk.StandInCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UiConfigRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        StandInCloud.reset();
    }

    private int selectedColor() {
        // Configures the tabs with blue as the fallback selected colour. It then asks the built
        // list for the selected state's colour, which is 0 if the list has none.
        AppUiConfig.configureTabs(context, 1, 2, 3, 4, Color.GRAY, Color.BLUE);
        return TabConfig.getInstance().createColorStateList(context)
                .getColorForState(new int[]{android.R.attr.state_selected}, 0);
    }

    @Test
    public void tabColourComesFromTheOemOrFallsBack() {
        StandInCloud.get().load("{\"config\":{\"oem:config\":{\"tab_selected_color\":\"#FF0000\"}}}");
        assertEquals(Color.RED, selectedColor());
        // An unparsable colour string falls back to blue; each load replaces the earlier config.
        StandInCloud.get().load("{\"config\":{\"oem:config\":{\"tab_selected_color\":\"red-ish\"}}}");
        assertEquals(Color.BLUE, selectedColor());
        StandInCloud.get().load("{}");
        assertEquals(Color.BLUE, selectedColor());
    }

    @Test
    public void oemAndSdkConfigAnswerTheDefault() {
        StandInCloud.get().load("{\"config\":{\"oem:config\":{\"brand\":\"Acme\"},"
                + "\"stencil:sdkconfig\":{\"retries\":3,\"lan\":false}}}");
        assertEquals("Acme", TangramHelper.getOemConfig("brand", "none"));
        assertEquals("none", TangramHelper.getOemConfig("logo", "none"));
        StencilHomeSdkConfig sdkConfig = new StencilHomeSdkConfig();
        assertEquals(3, sdkConfig.valueInteger("retries", 1));
        assertEquals(1, sdkConfig.valueInteger("timeout", 1));
        assertFalse(sdkConfig.valueBoolean("lan", true));
        // brand exists only under oem:config, so the SDK config gives the default; the two
        // sections are kept apart.
        assertEquals("x", sdkConfig.valueString("brand", "x"));
    }
}
