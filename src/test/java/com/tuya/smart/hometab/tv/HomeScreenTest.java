/*
 * Exercises the TV home activity from a launcher-style start. freshCloud resets StandInCloud, and
 * a test may then load different data. start builds HomeTabTVActivity, drains the main looper and
 * takes the HomeTabFragment tagged launcher_fragment, and openDevicesTab selects position 1 of
 * that fragment. findText and findCard search the decor view for shown labels and their
 * DeviceItemCardView. Results are read from toasts, dialogs, started intents, TuyaHomeSdk device
 * data and drawable resource ids.
 */
package com.tuya.smart.hometab.tv;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.homepage.view.tv.R;
import com.tuya.homepage.view.tv.widget.DeviceItemCardView;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.view.classic.widget.SensorStatusView;
import com.tuya.smart.hometab.activity.ExpireActivity;
import com.tuya.smart.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.HomeTabFragment;
import unnamed.ServiceLocator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen as the launcher starts it, on the stand-in cloud's data (stubs/cloud-data.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class HomeScreenTest {
    /**
     * Set by start. close relies on it, so every test must call start.
     */
    private ActivityController<HomeTabTVActivity> controller;
    private HomeTabTVActivity activity;
    private HomeTabFragment home;

    @Before
    public void freshCloud() {
        StandInCloud.reset();
    }

    @After
    public void close() {
        // the scene fragment is one per process until the home releases it
        controller.destroy();
    }

    private void start() {
        controller = Robolectric.buildActivity(HomeTabTVActivity.class).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
        // The tab fragment is looked up by its tag only after the looper has run the startup
        // transactions.
        home = (HomeTabFragment) activity.getSupportFragmentManager().findFragmentByTag("launcher_fragment");
    }

    private void openDevicesTab() {
        // Selecting position 1 shows the Devices tab, and the idle lets its rows and cards be
        // built.
        home.setSelectedPosition(1);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startShowsTheTabsTheNoticeAndTheDevicesOfTheCurrentHome() {
        start();
        assertEquals("New: control your home from the TV.", ShadowToast.getTextOfLatestToast());
        openDevicesTab();
        View screen = activity.getWindow().getDecorView();
        SensorStatusView sensors = findCard(screen, "Climate sensor").findViewById(R.id.sensor_dev_status);
        // A nonzero height shows that the sensor status area was laid out rather than collapsed.
        assertNotEquals(0, sensors.getHeight());
        assertNotNull(findText(screen, "Scenes"));
        assertNotNull(findText(screen, "Devices"));
        assertEquals("My Home", home.getTitle());
        assertNotNull(findCard(screen, "TV socket"));
        assertNotNull(findCard(screen, "Door camera"));
        // Kettle socket only appears after the shift to home 1002, so it must not show for My
        // Home.
        assertNull(findCard(screen, "Kettle socket"));
        // The latest dialog here is the loading dialog, and it must be closed once the home has
        // loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the service period has run out: the expiry page opens over the home
        assertEquals(ExpireActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageWithoutAUserOpensTheLoginScreen() {
        // With no user in the data, the home must start LoginActivity at some point, so every
        // started intent is checked in order.
        StandInCloud.get().load("{\"homes\": []}");
        start();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                return;
            }
        }
        throw new AssertionError("no login screen");
    }

    @Test
    public void failedLoadHidesTheLoading() {
        // A user with no homes makes loading fail. The latest dialog is confirmed to be the
        // loading dialog by one of its views, and it must be hidden.
        StandInCloud.get().load("{\"user\": {\"uid\": \"u1\"}, \"homes\": []}");
        start();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading.findViewById(com.tuya.smart.uispecs.R.id.tv_upgrade_device_cut_off));
        assertFalse(loading.isShowing());
    }

    @Test
    public void switchToggleReachesTheDeviceAndRedrawsTheCard() {
        start();
        openDevicesTab();
        // Clicking the TV socket card sets data point 1 of plug01 to true and redraws the card
        // with the on icon.
        findCard(activity.getWindow().getDecorView(), "TV socket").performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean("plug01").getDps().get("1"));
        ImageView switchIcon = findCard(activity.getWindow().getDecorView(), "TV socket").findViewById(R.id.switch_icon);
        assertEquals(R.drawable.homepage_tv_switch_on, shadowOf(switchIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void familyShiftReloadsTheRowsAndTheTitle() {
        start();
        openDevicesTab();
        // Shifting through the family service rather than the UI must still reload the tab. The
        // title becomes Holiday flat, and the cards change to that home's devices.
        AbsFamilyService family = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        family.shiftCurrentFamily(1002, "Holiday flat");
        shadowOf(getMainLooper()).idle();
        assertEquals("Holiday flat", home.getTitle());
        View screen = activity.getWindow().getDecorView();
        assertNotNull(findCard(screen, "Kettle socket"));
        assertNull(findCard(screen, "TV socket"));
    }

    private static View findText(View view, String text) {
        // Matches only a TextView whose text equals the string and which is shown. Shown means the
        // view and all its ancestors are visible and it is attached, so hidden copies are skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Climbs from the label to its enclosing card view. It returns null if no label is shown or no
     * card encloses it, and a card it does find must itself be shown.
     */
    private static View findCard(View screen, String name) {
        View label = findText(screen, name);
        while (label != null && !(label instanceof DeviceItemCardView)) {
            label = (View) label.getParent();
        }
        assertTrue(label == null || label.isShown());
        return label;
    }
}
