/*
 * Runs the home-tab TV activity and checks the scene cards it shows for the current home. It also
 * checks what clicking a card does to device data points and toasts. Cards are found by walking
 * the live view tree rather than through the adapter, so only views actually shown count. Home
 * changes arrive two ways: through the family service found by ServiceLocator, or by setting the
 * current home id while the activity is stopped. The activity is built fresh in @Before and
 * destroyed in @After unless a test has already done so.
 */
package com.tuya.smart.scene.tv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.hometab.tv.HomeTabTVActivity;
import com.tuya.smart.scene.api.SceneTVDataService;
import com.tuya.smart.scene.tv.view.SceneCardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ServiceLocator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Scenes tab of the home screen on the stand-in cloud's data (stubs/cloud-data.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SceneTvTest {
    /**
     * Shared between setup, the tests and teardown; a test that destroys the activity itself sets
     * this to null so teardown skips it.
     */
    private ActivityController<HomeTabTVActivity> controller;

    @Before
    public void start() throws Exception {
        StandInCloud.reset();
        controller = Robolectric.buildActivity(HomeTabTVActivity.class).setup();
        idle();
    }

    @After
    public void stop() {
        // Guards against destroying twice after releaseTearsDownThePage has already torn the
        // activity down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void showsTheCurrentHomesManualScenes() {
        // The order must match the grid exactly; the cards come from a depth-first walk, so this
        // is their on-screen order.
        assertEquals(Arrays.asList("Movie night", "Good morning", "Bedside lamp on", "All lights off"), titles());
    }

    @Test
    public void clickRunsTheSceneOnItsDevices() throws Exception {
        card("Movie night").performClick();
        idle();
        // Running Movie night sets data point "1" to false on light01 and true on plug01.
        assertEquals(false, TuyaHomeSdk.getDataInstance().getDeviceBean("light01").getDps().get("1"));
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean("plug01").getDps().get("1"));
        assertEquals("Scene started", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sceneWithAllDevicesOfflineDoesNotRun() throws Exception {
        // Bedside lamp on must leave light02's point "1" at false and toast instead, because all
        // of its devices are offline.
        card("Bedside lamp on").performClick();
        idle();
        assertEquals(false, TuyaHomeSdk.getDataInstance().getDeviceBean("light02").getDps().get("1"));
        assertEquals("All devices in this scene are offline", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void familyShiftShowsTheOtherHomesScenes() throws Exception {
        // Shifting to home 1002 replaces the grid with that home's single scene.
        familyService().shiftCurrentFamily(1002, "Holiday flat");
        idle();
        assertEquals(Arrays.asList("Leaving"), titles());
    }

    @Test
    public void memberCannotRunAScene() throws Exception {
        familyService().shiftCurrentFamily(1002, "Holiday flat");
        idle();
        card("Leaving").performClick();
        idle();
        // In home 1002 the user is only a member, so plug02 keeps true and the run is refused with
        // a toast.
        assertEquals(true, TuyaHomeSdk.getDataInstance().getDeviceBean("plug02").getDps().get("1"));
        assertEquals("Members cannot do this", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returnToForegroundReloads() throws Exception {
        controller.pause().stop();
        idle();
        // The home id changes while the activity is stopped, so only the reload on restart and
        // resume can show home 1002's scenes.
        TuyaHomeSdk.getDataInstance().setCurrentHomeId(1002);
        controller.restart().resume();
        idle();
        assertEquals(Arrays.asList("Leaving"), titles());
    }

    @Test
    public void loadErrorShowsToastAndKeepsTheGrid() throws Exception {
        // Home 9999 does not exist; the error is toasted and the four cards already shown stay in
        // place.
        familyService().shiftCurrentFamily(9999, "Gone");
        idle();
        assertEquals("home not found", ShadowToast.getTextOfLatestToast());
        assertEquals(4, titles().size());
    }

    @Test
    public void releaseTearsDownThePage() throws Exception {
        SceneTVDataService service = (SceneTVDataService) ServiceLocator.getInstance().getService(SceneTVDataService.class.getName());
        Object shown = service.getSceneFragment();
        // After teardown, a family shift must no longer reach the page, so no toast appears. The
        // service must then hand out a new fragment, not the one captured before.
        controller.pause().stop().destroy();
        controller = null;
        ShadowToast.reset();
        familyService().shiftCurrentFamily(9999, "Gone");
        idle();
        assertNull(ShadowToast.getLatestToast());
        assertNotSame(shown, service.getSceneFragment());
    }

    private static AbsFamilyService familyService() {
        return (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
    }

    /**
     * Work that runs off the main thread posts its results back later, so the looper is drained
     * three times with a 50 ms sleep between rounds to let those posts arrive.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private List<SceneCardView> cards() {
        List<SceneCardView> cards = new ArrayList<>();
        collect(controller.get().getWindow().getDecorView(), cards);
        return cards;
    }

    /**
     * Depth-first; a SceneCardView is collected without descending into it, so card children are
     * never counted twice.
     */
    private static void collect(View view, List<SceneCardView> out) {
        if (view instanceof SceneCardView) {
            out.add((SceneCardView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (SceneCardView card : cards()) {
            titles.add(((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private SceneCardView card(String title) {
        for (SceneCardView card : cards()) {
            if (title.equals(((TextView) card.findViewById(R.id.tv_title)).getText().toString())) {
                return card;
            }
        }
        // Failing with the titles found makes a missing or renamed scene easy to diagnose.
        throw new AssertionError("no card " + title + " in " + titles());
    }
}
