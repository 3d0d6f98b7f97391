/*
 * Walks the TV firmware-update activity through its fragment pages for devices loaded into
 * StandInCloud from an inline JSON home. Each device covers one case: an available update, an
 * up-to-date device, an offline device, an empty firmware list, and one already mid-upgrade. The
 * tests read the fragment shown in R.id.container and click views inside it. Download and install
 * timing is driven by advancing the main looper's clock, so a given number of idle seconds maps to
 * a known progress value. ProgressCache.progressMap is static and is cleared before each test so
 * cached progress cannot carry over.
 */
package com.tuya.smart.panel.firmware.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import com.tuya.ota.R;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.panel.firmware.view.TextProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.DownloadingFragment;
import unnamed.OtaInfoFragment;
import unnamed.OtaInstallingFragment;
import unnamed.OtaRemindFragment;
import unnamed.ProgressCache;

@RunWith(RobolectricTestRunner.class)
public class OTAActivityTest {

    /**
     * Single quotes keep the Java literal readable; setUp turns them into double quotes before
     * loading. The plug has a newer version, the lamp has none, away is offline, bare has an empty
     * firmware list and stuck carries an upgradeStatus.
     */
    private static final String DATA = "{'user':{'uid':'u1'},'homes':[{'homeId':1,'name':'Home','devices':["
            + "{'devId':'plug','name':'Plug','online':true,'firmware':[{'type':0,'currentVersion':'1.0.0','newVersion':'1.2.0',"
            + "'desc':'Faster start','lastUpgradeTime':0,'firmwareDeployTime':1700000000}]},"
            + "{'devId':'lamp','name':'Lamp','online':true,'firmware':[{'type':0,'currentVersion':'2.0.0'}]},"
            + "{'devId':'away','name':'Away','online':false,'firmware':[{'type':0,'currentVersion':'1.0.0','newVersion':'1.1.0'}]},"
            + "{'devId':'bare','name':'Bare','online':true,'firmware':[]},"
            + "{'devId':'stuck','name':'Stuck','online':true,'firmware':[{'type':0,'currentVersion':'1.0.0','newVersion':'1.1.0','upgradeStatus':2}]}"
            + "]}]}";

    @Before
    public void setUp() {
        StandInCloud.reset();
        StandInCloud.get().load(DATA.replace('\'', '"'));
        // The cache outlives activities, which is what the resume test relies on, so it has to be
        // emptied by hand between tests.
        ProgressCache.progressMap.clear();
    }

    private ActivityController<TvOTAActivity> open(String devId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvOTAActivity.class).putExtra("devId", devId);
        // setup() drives the activity through create, start and resume; the controller is returned
        // so a test can later destroy this instance and reopen.
        ActivityController<TvOTAActivity> controller = Robolectric.buildActivity(TvOTAActivity.class, intent).setup();
        idle(0);
        return controller;
    }

    private static void idle(long seconds) {
        // idleFor advances the looper's clock and runs every task due within that window,
        // including delayed ones, which is how timed progress steps are triggered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Fragment page(TvOTAActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(TvOTAActivity activity, int id) {
        // Looks the id up in the current page's view, so it throws if the page has no such view or
        // it is not a TextView.
        return ((TextView) page(activity).getView().findViewById(id)).getText().toString();
    }

    private static void click(TvOTAActivity activity, int id) {
        page(activity).getView().findViewById(id).performClick();
        idle(0);
    }

    @Test
    public void opensTheFirmwareInfoOfADeviceWithAnUpdate() {
        TvOTAActivity activity = open("plug").get();

        assertTrue(page(activity) instanceof OtaInfoFragment);
        assertEquals("Current version: 1.0.0", text(activity, R.id.tv_firmware_version));
        // A lastUpgradeTime of 0 is expected to show as "Never" rather than a formatted time.
        assertEquals("Last updated: Never", text(activity, R.id.tv_firmware_date));
        assertEquals("New version: 1.2.0", text(activity, R.id.tv_new_firmware_version));
        assertEquals("Release notes:\nFaster start", text(activity, R.id.tv_desc));
        assertEquals("Update now", text(activity, R.id.tv_ota_update));
    }

    @Test
    public void aFailedInfoCheckToastsItsCodeAndCloses() {
        TvOTAActivity activity = open("bare").get();

        // Both a device with an empty firmware list and a device id absent from the home give the
        // same code:message toast and finish the activity.
        assertEquals("11002:device not found", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // a device no longer in the home
        activity = open("gone").get();
        assertEquals("11002:device not found", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkingAnUpToDateDeviceToastsTheLatestVersion() {
        TvOTAActivity activity = open("lamp").get();
        // With no newVersion the new-version row is hidden, yet the update button still works and
        // only toasts.
        assertEquals(View.GONE, page(activity).getView().findViewById(R.id.ll_new_version).getVisibility());

        click(activity, R.id.tv_ota_update);

        assertEquals("Firmware is already the latest version", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upgradeRunsThroughDownloadAndInstallToSuccess() {
        TvOTAActivity activity = open("plug").get();
        click(activity, R.id.tv_ota_update);
        assertTrue(page(activity) instanceof OtaRemindFragment);

        click(activity, R.id.tv_ota_again);
        assertTrue(page(activity) instanceof DownloadingFragment);
        // Progress rises 10 per second: 5 seconds give 50. At 10 seconds the download ends, and
        // the install page records "installing" in the cache under the device id.
        idle(5);
        assertEquals(50, ((TextProgressBar) page(activity).getView().findViewById(R.id.pb_tranfer)).getProgress());

        idle(5);
        assertTrue(page(activity) instanceof OtaInstallingFragment);
        assertEquals("installing", ProgressCache.progressMap.get("plug"));

        // The install takes 3 more seconds; success finishes the activity and removes the device's
        // cache entry.
        idle(3);
        assertEquals("Firmware updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertTrue(ProgressCache.progressMap.isEmpty());
    }

    @Test
    public void upgradingAnOfflineDeviceShowsTheFailureDialog() {
        TvOTAActivity activity = open("away").get();
        click(activity, R.id.tv_ota_update);
        click(activity, R.id.tv_ota_again);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Firmware update failed", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Confirming the failure dialog's positive button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reopeningDuringAnUpgradeResumesAtTheCachedProgress() {
        ActivityController<TvOTAActivity> first = open("plug");
        click(first.get(), R.id.tv_ota_update);
        click(first.get(), R.id.tv_ota_again);
        // Four seconds at 10 per second leave 40 in the cache; destroying the activity must not
        // clear that entry.
        idle(4);
        first.pause().stop().destroy();

        TvOTAActivity activity = open("plug").get();

        assertTrue(page(activity) instanceof DownloadingFragment);
        TextProgressBar bar = page(activity).getView().findViewById(R.id.pb_tranfer);
        // The reopened page starts at the cached 40 rather than 0 and keeps the same rate,
        // reaching 50 one second later.
        assertEquals(40, bar.getProgress());
        idle(1);
        assertEquals(50, bar.getProgress());
    }

    @Test
    public void aStalledDownloadShowsTheFailureDialog() {
        TvOTAActivity activity = open("stuck").get();
        // A device that already has an upgradeStatus opens straight on the downloading page,
        // skipping the info and reminder pages.
        assertTrue(page(activity) instanceof DownloadingFragment);

        // With no progress coming for this device, 60 seconds of looper time must end in the
        // failure dialog.
        idle(60);

        assertEquals("Firmware update failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
