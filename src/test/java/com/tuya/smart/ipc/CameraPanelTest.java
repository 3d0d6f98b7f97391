/*
 * Tests the TV camera panel. openPanel asks the panel caller service to open a device's panel from
 * a bare activity, checks the started intent and brings TVCameraPanelActivity up. clickDeviceCard
 * reaches the same panel by clicking the device's card on the home's Devices tab. After key events
 * and lifecycle steps, state is read from the Monitor view's getState string, the loading and
 * error views, and the device's data points in TuyaHomeSdk. setUp resets StandInCloud so each test
 * starts from the same cameras and devices.
 */
package com.tuya.smart.ipc;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tuya.smart.camera.ipccamerasdk.monitor.Monitor;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.hometab.tv.HomeTabTVActivity;
import com.tuya.smart.ipc.camera.tv.doorbellpanel.R;
import com.tuya.smart.ipc.camera.tv.doorbellpanel.activity.TVCameraPanelActivity;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;

import androidx.leanback.widget.ListRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AppContextProvider;
import unnamed.CardItem;
import unnamed.HomeListFragment;
import unnamed.HomeTabFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class CameraPanelTest {

    @Before
    public void setUp() {
        StandInCloud.reset();
    }

    /** The panel caller opens the camera panel; the connect chain runs on resume. */
    private ActivityController<TVCameraPanelActivity> openPanel(String devId) {
        // A plain Activity is enough as the caller, because only its started intents are read.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AbsPanelCallerService caller = (AbsPanelCallerService) AppContextProvider.getService(AbsPanelCallerService.class.getName());
        caller.goPanel(home, TuyaHomeSdk.getDataInstance().getDeviceBean(devId));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TVCameraPanelActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<TVCameraPanelActivity> controller = Robolectric.buildActivity(TVCameraPanelActivity.class, intent).setup();
        // The idle runs the connect chain that resume started, so the panel's state is settled
        // before the test reads it.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    private static String monitor(Activity activity) {
        // The Monitor's state string shows what the preview is doing, for example previewing HD
        // muted, disconnected or released.
        return ((Monitor) activity.findViewById(R.id.camera_tv_monitor)).getState();
    }

    /** Clicks the device's card on the home's Devices tab; returns what the click started. */
    static Intent clickDeviceCard(String devId) {
        HomeTabTVActivity home = Robolectric.buildActivity(HomeTabTVActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        HomeTabFragment tabs = (HomeTabFragment) home.getSupportFragmentManager().findFragmentByTag("launcher_fragment");
        tabs.setSelectedPosition(1);
        shadowOf(getMainLooper()).idle();
        HomeListFragment devices = (HomeListFragment) tabs.getMainFragment();
        // Walks every row and card of the Devices list. It fires the fragment's click listener,
        // with null views, for each card whose payload id is dev_ plus the device id, for example
        // dev_cam01. If no card matches, nothing starts and null is returned.
        for (int r = 0; r < devices.getAdapter().size(); r++) {
            ListRow row = (ListRow) devices.getAdapter().get(r);
            for (int i = 0; i < row.getAdapter().size(); i++) {
                CardItem card = (CardItem) row.getAdapter().get(i);
                if (("dev_" + devId).equals(((HomeItemUIBean) card.getPayload()).getId())) {
                    devices.getOnItemViewClickedListener().onItemClicked(null, card, null, row);
                }
            }
        }
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void cameraCardOpensPanelAndPreviewStarts() {
        Intent intent = clickDeviceCard("cam01");
        assertEquals(TVCameraPanelActivity.class.getName(), intent.getComponent().getClassName());
        TVCameraPanelActivity activity = Robolectric.buildActivity(TVCameraPanelActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("previewing HD muted", monitor(activity));
        // A successful preview hides both the loading spinner and the error text.
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_error_msg_txt).getVisibility());
    }

    @Test
    public void menuOpensClarityPopUpAndSdSetsIt() {
        TVCameraPanelActivity activity = openPanel("cam01").get();
        // MENU on the panel opens the clarity pop-up, which is found as the application's latest
        // PopupWindow.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowOf(getMainLooper()).idle();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // the shown pop-up takes the keys: its own MENU closes it
        popup.getContentView().getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(popup.isShowing());
        // The second MENU shows the same PopupWindow instance again, so the same reference is
        // checked.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowOf(getMainLooper()).idle();
        assertTrue(popup.isShowing());
        // Choosing SD closes the pop-up and switches the preview to SD.
        popup.getContentView().findViewById(com.tuya.smart.cmera.uiview.R.id.btn_sd).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals("previewing SD muted", monitor(activity));
    }

    @Test
    public void holdingRightPansAndReleaseStops() {
        TVCameraPanelActivity activity = openPanel("cam01").get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(getMainLooper()).idle();
        // Holding right writes the string 2 to data point 119 of cam01. Releasing the key writes
        // true to data point 116.
        assertEquals("2", TuyaHomeSdk.getDataInstance().getDeviceBean("cam01").getDps().get("119"));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(getMainLooper()).idle();
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean("cam01").getDps().get("116"));
    }

    @Test
    public void pauseStopsResumeRestartsFinishReleases() {
        ActivityController<TVCameraPanelActivity> controller = openPanel("cam01");
        // Pausing disconnects the monitor, resuming brings back the HD preview, and finish
        // followed by the teardown releases it.
        controller.pause();
        shadowOf(getMainLooper()).idle();
        assertEquals("disconnected", monitor(controller.get()));
        controller.resume();
        shadowOf(getMainLooper()).idle();
        assertEquals("previewing HD muted", monitor(controller.get()));
        // finish is called before the lifecycle teardown, so the activity is already finishing
        // while it pauses, stops and is destroyed.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertEquals("released", monitor(controller.get()));
    }

    @Test
    public void offlineCameraShowsOfflineText() {
        // The device is marked offline before the panel opens, so the error view must show the
        // offline text.
        TuyaHomeSdk.getDataInstance().getDeviceBean("cam01").isOnline = false;
        TVCameraPanelActivity activity = openPanel("cam01").get();
        assertEquals(activity.getString(R.string.equipment_offline),
                ((TextView) activity.findViewById(R.id.tv_error_msg_txt)).getText().toString());
    }

    @Test
    public void cameraWithoutCloudConfigFailsToConnect() {
        // Removing cam01's entry from the cameras data leaves the panel unable to connect. The
        // error view shows the connect-failure text, and the monitor state stays empty.
        StandInCloud.get().getRaw().getJSONObject("cameras").remove("cam01");
        TVCameraPanelActivity activity = openPanel("cam01").get();
        assertEquals(activity.getString(R.string.ipc_errmsg_stream_connectfail),
                ((TextView) activity.findViewById(R.id.tv_error_msg_txt)).getText().toString());
        assertEquals("", monitor(activity));
    }
}
