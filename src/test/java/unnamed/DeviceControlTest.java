/*
 * Drives the TV device-control screen end to end under Robolectric on a 960×540 television
 * configuration. Each test loads a home into StandInCloud and lets DeviceControlModel fill
 * FamilyHomeDataManager's home items. It then starts DeviceControllerActivity with the extras a
 * home card passes, sends D-pad and menu keys, and checks both the values the cloud now holds and
 * the visible texts. home must run before open, because open looks its item up in the list the
 * model loaded. tearDown destroys the model and clears the cloud after every test.
 */
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.homepage.view.tv.activity.DeviceControllerActivity;
import com.tuya.smart.panel.firmware.activity.TvOTAActivity;
import com.tuya.homepage.view.tv.widget.DeviceItemCardView;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.hometab.tv.HomeTabTVActivity;
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device-control screen, started the way the home's card click starts it, on the stand-in
 * cloud. A DeviceControlModel stands for the home screen's model, which keeps the home items current.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class DeviceControlTest {
    /**
     * Heater d1 has two number points with step 3, one enum and one bool, and its values sit at
     * the edges so that one step crosses them. 9 + 3 = 12 must clamp to max 10, 6 − 3 = 3 must
     * clamp to min 5, and mode is already on the last entry "boost". Fan d2 carries env PREVIEW,
     * which the last test checks.
     */
    private static final String RULES = "{\"currentHomeId\":1,\"homes\":[{\"homeId\":1,\"name\":\"H\",\"devices\":["
            + "{\"devId\":\"d1\",\"name\":\"Heater\",\"category\":\"qn\",\"schema\":["
            + "{\"id\":\"1\",\"code\":\"temp_set\",\"name\":\"Target\",\"type\":\"value\",\"property\":{\"min\":0,\"max\":10,\"step\":3}},"
            + "{\"id\":\"2\",\"code\":\"level\",\"name\":\"Level\",\"type\":\"value\",\"property\":{\"min\":5,\"max\":10,\"step\":3}},"
            + "{\"id\":\"3\",\"code\":\"mode\",\"name\":\"Mode\",\"type\":\"enum\",\"property\":{\"range\":[\"eco\",\"boost\"]}},"
            + "{\"id\":\"4\",\"code\":\"child_lock\",\"name\":\"Lock\",\"type\":\"bool\"}],"
            + "\"dps\":{\"1\":9,\"2\":6,\"3\":\"boost\",\"4\":false}},"
            + "{\"devId\":\"d2\",\"name\":\"Fan\",\"category\":\"fs\",\"env\":\"PREVIEW\",\"schema\":["
            + "{\"id\":\"1\",\"code\":\"speed\",\"name\":\"Speed\",\"type\":\"value\"}],\"dps\":{\"1\":1}}]}]}";

    /**
     * Kept so tearDown can destroy the model that home created.
     */
    private DeviceControlModel homeModel;
    /**
     * Set by open; leavingTheScreenStopsItsUpdates drives its lifecycle through it.
     */
    private ActivityController<DeviceControllerActivity> controller;

    /** The home's model loads the current home, as the home screen does before a card is clicked. */
    private void home(String json) {
        // Resetting first means a null argument leaves the cloud's default home. The tests expect
        // it to hold light01 ("Ceiling light", Brightness 500, Mode white) and group 3001.
        StandInCloud.reset();
        if (json != null) {
            StandInCloud.get().load(json);
        }
        homeModel = new DeviceControlModel(RuntimeEnvironment.getApplication(), null, new SafeHandler(msg -> true), null);
        homeModel.reload();
        // Runs what reload posted to the main looper, so the home item list is filled before open
        // reads it.
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Runs after every test, failed ones included; the reset keeps one test's devices and
        // values out of the next.
        homeModel.onDestroy();
        StandInCloud.reset();
    }

    /** Starts the screen with the extras HomeRowPresenter puts for a device or group card. */
    private DeviceControllerActivity open(String uiBeanId) {
        HomeItemUIBean item = null;
        // Scans all items and keeps the last match. An id not in the list leaves item null, so the
        // test fails with a NullPointerException by item.getIconUrl() at the latest.
        for (HomeItemUIBean bean : FamilyHomeDataManager.getInstance().getHomeItemList()) {
            if (bean.getId().equals(uiBeanId)) {
                item = bean;
            }
        }
        Object bean = FamilyHomeDataManager.getInstance().getDeviceOrGroupBean(item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceControllerActivity.class);
        intent.putExtra("url", item.getIconUrl());
        intent.putExtra("name", item.getTitle());
        if (bean instanceof GroupBean) {
            intent.putExtra("gid", ((GroupBean) bean).getId());
        } else {
            // Cuts a four-character prefix, so "dev_light01" gives "light01"; groups pass the
            // GroupBean's id instead.
            intent.putExtra("devId", uiBeanId.substring(4));
        }
        intent.putExtra("uiBeanId", item.getId());
        // The cast requires the returned list to be Serializable; any other list fails here with
        // ClassCastException.
        intent.putExtra("uiBeanList", (Serializable) item.getDeviceUiBeanList());
        // setup runs create, start, resume and makes the screen visible; the controller is kept
        // for later lifecycle steps.
        controller = Robolectric.buildActivity(DeviceControllerActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so only what is on screen is
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each text is followed by '|', so an assertion such as "Brightness|501|" matches a
            // label and its value as neighbours in depth-first order.
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** One press: key down, the device's answer, then key up. */
    private void press(DeviceControllerActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        // The looper runs between the two events, so whatever the key-down sent, and the reply to
        // it, are processed before key-up arrives.
        shadowOf(getMainLooper()).idle();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(getMainLooper()).idle();
    }

    /** D-pad down: focus moves to the next card, as the window's focus navigation does. */
    private void down(DeviceControllerActivity activity) {
        // Needs a focused view and a view below it; otherwise findFocus or focusSearch returns
        // null and the call fails with a NullPointerException.
        activity.getWindow().getDecorView().findFocus().focusSearch(View.FOCUS_DOWN).requestFocus();
        shadowOf(getMainLooper()).idle();
    }

    private static Object dp(String devId, String dpId) {
        // Reads the value held by the cloud, not the screen, so it shows what was actually sent.
        return StandInCloud.get().getDevice(devId).getDps().get(dpId);
    }

    private static View withText(View view, String text) {
        // contentEquals compares the whole text, so a longer text containing it does not match;
        // the search is depth-first and returns the first hit.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aCardOnTheHomeOpensTheScreenWithItsControls() {
        home(null);
        HomeTabTVActivity homeActivity = Robolectric.buildActivity(HomeTabTVActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ((HomeTabFragment) homeActivity.getSupportFragmentManager().findFragmentByTag("launcher_fragment")).setSelectedPosition(1);
        shadowOf(getMainLooper()).idle();
        View card = withText(homeActivity.getWindow().getDecorView(), "Ceiling light");
        // Climbs from the label to the enclosing card view, which is the one that takes the click.
        while (!(card instanceof DeviceItemCardView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent intent = shadowOf(homeActivity).getNextStartedActivity();
        // The click may start other activities first. Earlier intents are skipped until the one
        // for DeviceControllerActivity; running out of intents ends in a NullPointerException.
        while (!intent.getComponent().getClassName().equals(DeviceControllerActivity.class.getName())) {
            intent = shadowOf(homeActivity).getNextStartedActivity();
        }
        // Robolectric only records the start, so the screen is built here from the captured
        // intent.
        DeviceControllerActivity activity = Robolectric.buildActivity(DeviceControllerActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        // startsWith pins the order: the device name first, then each control's label followed by
        // its value.
        assertTrue(texts(activity.getWindow().getDecorView()).startsWith("Ceiling light|Brightness|500|Mode|white|"));
    }

    @Test
    public void menuOpensTheDevicesFirmwareUpgrade() {
        home(null);
        DeviceControllerActivity activity = open("dev_light01");
        // The menu key is expected to open the firmware upgrade for the shown device, passing its
        // bare id.
        press(activity, KeyEvent.KEYCODE_MENU);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvOTAActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("light01", next.getStringExtra("devId"));
    }

    @Test
    public void rightOnANumberCardSendsOneStepAndTheCardRedraws() {
        home(null);
        DeviceControllerActivity activity = open("dev_light01");
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The default light's brightness steps by one, so 500 becomes 501.
        assertEquals(501, dp("light01", "2"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Brightness|501|"));
    }

    @Test
    public void aGroupCardSendsToTheGroup() throws Exception {
        home(null);
        DeviceControllerActivity activity = open("grp_3001");
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Waits up to 50 × 20 ms = 1 s for the group's value to become 501, stopping as soon as it
        // does. It then idles the looper so the screen catches up; member device light01 is
        // expected to follow the group.
        for (int i = 0; i < 50 && !Integer.valueOf(501).equals(StandInCloud.get().getGroup(3001).getDps().get("2")); i++) {
            Thread.sleep(20);
        }
        shadowOf(getMainLooper()).idle();
        assertEquals(501, dp("light01", "2"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Brightness|501|"));
    }

    @Test
    public void leavingTheScreenStopsItsUpdates() {
        home(null);
        // The screen's first fragment holds the control list; it is kept so it can be inspected
        // after the screen is gone.
        ContentListView list = (ContentListView) open("dev_light01").getSupportFragmentManager().getFragments().get(0);
        controller.pause().stop().destroy();
        // A change published after destroy must not reach the list, so the brightness page still
        // shows 500.
        TuyaHomeSdk.newDeviceInstance("light01").publishDps("{\"2\":700}", null);
        shadowOf(getMainLooper()).idle();
        ContentViewPagerBean page = (ContentViewPagerBean) list.getAdapter().get(0);
        assertEquals(500, ((ContentTypeSeekBarBean) page.getContentTypeViewBean()).getCurrent());
    }

    @Test
    public void numbersStayWithinMinAndMax() {
        home(RULES);
        DeviceControllerActivity activity = open("dev_d1");
        // Right on Target: 9 + 3 = 12 is clamped to max 10. Then, after moving down, left on
        // Level: 6 − 3 = 3 is clamped to min 5.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        down(activity);
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(10, dp("d1", "1"));
        assertEquals(5, dp("d1", "2"));
    }

    @Test
    public void enumsStepWithoutWrapAndBoolsToggle() {
        home(RULES);
        DeviceControllerActivity activity = open("dev_d1");
        // Two moves down reach the third card, Mode, already on its last entry "boost"; right
        // keeps "boost" instead of wrapping to "eco".
        down(activity);
        down(activity);
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("boost", dp("d1", "3"));
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("eco", dp("d1", "3"));
        // The fourth card is the bool Lock; right turns false into true and the card then reads
        // On.
        down(activity);
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(true, dp("d1", "4"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Lock|On|"));
    }

    @Test
    public void aDeviceOfAnotherEnvironmentGetsTheToast() {
        home(RULES);
        DeviceControllerActivity activity = open("dev_d2");
        // d2 is tagged env PREVIEW; the press shows the wrong-environment tip and its value stays
        // 1.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(activity.getString(com.tuyasmart.stencil.R.string.env_wrong_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(1, dp("d2", "1"));
    }
}
