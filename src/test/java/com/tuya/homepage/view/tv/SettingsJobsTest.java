/*
 * Drives the TV settings screen from end to end under Robolectric. Each test starts the home
 * activity and clicks the browse title's orb. It then follows the started intents to
 * SettingsActivity, starts that activity with the captured intent, and clicks rows that lead into
 * the family picker, the invitation, web and logout screens. Every activity goes through start,
 * which records its controller so that closeAll can pause, stop and destroy it after the test.
 * freshCloud resets StandInCloud before each test, so family, user and config data always begin
 * from the same loaded state. Checks read the current home id and user from TuyaHomeSdk, and also
 * use the view tree, toasts and the next started intents.
 */
package com.tuya.homepage.view.tv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.personal.activity.PersonalLogoutActivity;
import com.tuya.homepage.view.tv.activity.SettingsActivity;
import com.tuya.homepage.view.tv.activity.WebTvActivity;
import com.tuya.homepage.view.tv.fragment.SettingsFragment;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.family.activity.FamilyInviteActivity;
import com.tuya.smart.familylist.activity.FamilyListActivity;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.hometab.tv.HomeTabTVActivity;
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

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingDialogs;
import unnamed.TitleHolder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings jobs, from SettingsActivity started as the home's settings button starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SettingsJobsTest {
    /**
     * Holds the controller of every activity started through start, in start order. closeAll tears
     * each one down so that no activity outlives its test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Set by openSettings so tests can inspect or recreate the home after settings has acted on
     * it. It stays null in tests that never open settings.
     */
    private HomeTabTVActivity home;

    @Before
    public void freshCloud() {
        StandInCloud.reset();
    }

    @After
    public void closeAll() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds the activity with the given intent (null for a launcher-style start) and runs setup
     * to reach the resumed state. It then registers the controller for teardown and drains the
     * main looper before returning the instance.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /** Starts the home and opens settings with the browse title's button. */
    private SettingsActivity openSettings() {
        home = start(HomeTabTVActivity.class, null);
        home.findViewById(androidx.leanback.R.id.title_orb).performClick();
        Intent intent;
        // The home may start other activities, such as the expiry notice, before settings. So
        // intents are drained in order until one targets SettingsActivity. If none does, next
        // returns null and the getComponent call throws.
        do {
            intent = next(home);
        } while (!SettingsActivity.class.getName().equals(intent.getComponent().getClassName()));
        // The settings intent carries the current family's name in its bundle extra. With freshly
        // reset data that name is My Home.
        assertEquals("My Home", intent.getBundleExtra("bundle").getString("family_name"));
        SettingsActivity settings = start(SettingsActivity.class, intent);
        // the home's expiry notice is no part of these jobs
        shadowOf(settings).clearNextStartedActivities();
        return settings;
    }

    /**
     * Lets queued and delayed work settle in three rounds. Each round runs everything due on the
     * main looper, then sleeps 50 ms of real time so work posted back from other threads can
     * arrive before the next round. An interrupt is rethrown unchecked so callers need no throws
     * clause.
     */
    private static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Searches the view tree depth first for the first TextView whose whole text equals the
     * string. Visibility is ignored, and null means there was no match anywhere under the view.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The loop condition doubles as the type check: a view that is not a group runs zero
        // iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the list row (or card) that shows the text. */
    private static void click(Activity activity, String text) {
        // Climbs from the matching label to the child directly under a RecyclerView, because the
        // click listener sits on the row item rather than on its label. The text must exist and
        // lie inside a RecyclerView for this climb to end normally.
        View row = find(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Idles after the click so the handlers, posted loads and activity finishes it triggers
        // have all happened before the test asserts.
        idle();
    }

    /**
     * Pops the oldest started intent that this activity has not yet handed out. Each intent is
     * returned once, so successive calls walk the start history, and null means none is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsShowsTheRows() {
        SettingsActivity settings = openSettings();
        View root = settings.getWindow().getDecorView();
        for (String row : new String[]{"Switch family", "Current family: My Home", "Privacy policy",
                "Service agreement", "Open source licences", "Version 1.0.0", "Log out"}) {
            // Each row label is passed as the assertion message, so a failure names the missing
            // row.
            assertNotNull(row, find(root, row));
        }
    }

    @Test
    public void switchingFamilyShiftsTheHomeAndClosesSettings() {
        SettingsActivity settings = openSettings();
        // In this flow the families appear inside the settings window itself. Picking Holiday flat
        // must make home 1002 current, finish settings and retitle the home behind it.
        click(settings, "Switch family");
        assertNotNull(find(settings.getWindow().getDecorView(), "Parents' house"));
        click(settings, "Holiday flat");
        assertEquals(1002, TuyaHomeSdk.getDataInstance().getCurrentHomeId());
        assertTrue(settings.isFinishing());
        assertNotNull(find(home.getWindow().getDecorView(), "Holiday flat"));
    }

    @Test
    public void pickerListsTheFamiliesAndPicksOne() {
        SettingsActivity settings = openSettings();
        click(settings, "Switch family");
        // The same click also starts FamilyListActivity. That intent is started separately here so
        // the picker screen can be tested on its own.
        Intent picker = next(settings);
        assertEquals(FamilyListActivity.class.getName(), picker.getComponent().getClassName());
        FamilyListActivity list = start(FamilyListActivity.class, picker);
        for (String family : new String[]{"My Home", "Holiday flat", "Parents' house"}) {
            assertNotNull(family, find(list.getWindow().getDecorView(), family));
        }
        click(list, "Holiday flat");
        assertEquals(1002, TuyaHomeSdk.getDataInstance().getCurrentHomeId());
        assertTrue(list.isFinishing());
        // The loading dialog is a static shared across screens and may be null if it was never
        // shown. Either null or hidden passes.
        assertFalse(LoadingDialogs.fullPageDialog != null && LoadingDialogs.fullPageDialog.isShowing());
    }

    /** Picks the invited family in the picker and answers the invitation. */
    private FamilyListActivity answerInvitation(int button) {
        // Picking Parents' house in the picker starts FamilyInviteActivity instead of switching
        // families. The given button of the latest AlertDialog then answers the invitation. The
        // picker is returned so callers can check whether it finished.
        SettingsActivity settings = openSettings();
        click(settings, "Switch family");
        FamilyListActivity list = start(FamilyListActivity.class, next(settings));
        click(list, "Parents' house");
        start(FamilyInviteActivity.class, next(list));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
        return list;
    }

    @Test
    public void joiningAnInvitedFamilyMakesItCurrent() {
        FamilyListActivity list = answerInvitation(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1003, TuyaHomeSdk.getDataInstance().getCurrentHomeId());
        // Accepting must also change the status stored in StandInCloud for home 1003 to 2.
        assertEquals(2, StandInCloud.get().getHome(1003).getHomeStatus());
        assertTrue(list.isFinishing());
    }

    @Test
    public void decliningAnInvitationDropsTheFamilyAndTheLoading() {
        answerInvitation(DialogInterface.BUTTON_NEGATIVE);
        // Declining removes home 1003 from the data altogether and leaves 1001 current. The
        // full-page loading must not stay showing.
        assertNull(StandInCloud.get().getHome(1003));
        assertEquals(1001, TuyaHomeSdk.getDataInstance().getCurrentHomeId());
        assertFalse(LoadingDialogs.fullPageDialog != null && LoadingDialogs.fullPageDialog.isShowing());
    }

    @Test
    public void homeTitleRefreshesTheCurrentFamilySummary() {
        SettingsActivity settings = openSettings();
        // the home shows another family's name (as after a shift made elsewhere)
        TuyaHomeSdk.getDataInstance().setCurrentHomeId(1002);
        // Recreating the home after the id change makes it publish its title again. The settings
        // screen that is already open must pick this up and rewrite its summary row.
        home.recreate();
        idle();
        assertNotNull(find(settings.getWindow().getDecorView(), "Current family: Holiday flat"));
    }

    @Test
    public void aTitleBeforeTheFirstScreenIsLeftForItsArguments() {
        // The fragment is never attached, so the title event arrives before any view exists, and
        // the test passes as long as onEvent does not throw. Unregistering afterwards keeps this
        // fragment off the shared event bus for later tests.
        SettingsFragment settings = new SettingsFragment();
        settings.onEvent(new TitleHolder("Holiday flat"));
        TuyaSmartSdk.getEventBus().unregister(settings);
    }

    @Test
    public void webRowsOpenTheirPages() {
        SettingsActivity settings = openSettings();
        // Each of the three web rows starts an intent whose url extra names a local asset page.
        // The first intent is kept so it can start WebTvActivity below.
        click(settings, "Open source licences");
        Intent notice = next(settings);
        assertEquals("file:///android_asset/open_source_description.html", notice.getStringExtra("url"));
        click(settings, "Privacy policy");
        assertEquals("file:///android_asset/privacy.html", next(settings).getStringExtra("url"));
        click(settings, "Service agreement");
        assertEquals("file:///android_asset/service.html", next(settings).getStringExtra("url"));

        WebTvActivity web = start(WebTvActivity.class, notice);
        // The page's title TextView and its WebView share a parent, with the WebView at index 1.
        // The shadow records the last URL that was loaded into it.
        ViewGroup page = (ViewGroup) find(web.getWindow().getDecorView(), "Open source licences").getParent();
        WebView webView = (WebView) page.getChildAt(1);
        assertEquals("file:///android_asset/open_source_description.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void webRowsStayInertWithoutTheCloudConfig() {
        // Without the commonConfig entry, the privacy and service rows start nothing, so next
        // returns null after both clicks.
        StandInCloud.get().getRaw().remove("commonConfig");
        SettingsActivity settings = openSettings();
        click(settings, "Privacy policy");
        click(settings, "Service agreement");
        assertNull(next(settings));
    }

    @Test
    public void logoutClearsTheSessionAndClosesTheScreens() {
        SettingsActivity settings = openSettings();
        click(settings, "Log out");
        Intent screen = next(settings);
        assertEquals("", screen.getStringExtra("headPic"));
        // Settings starts the logout screen, which must show the user's name, Demo.
        PersonalLogoutActivity logout = start(PersonalLogoutActivity.class, screen);
        assertNotNull(find(logout.getWindow().getDecorView(), "Demo"));
        logout.findViewById(com.tuya.apartment.personal.R.id.btn_logout).performClick();
        idle();
        assertNull(TuyaHomeSdk.getUserInstance().getUser());
        assertTrue(settings.isFinishing() && logout.isFinishing());
        // A successful logout clears the user, finishes both screens and starts LoginActivity from
        // settings.
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void failedLogoutOnlyToastsTheError() {
        SettingsActivity settings = openSettings();
        click(settings, "Log out");
        PersonalLogoutActivity logout = start(PersonalLogoutActivity.class, next(settings));
        // Removing the user after the logout screen is up makes the logout fail. Only the error
        // toast may appear, and neither screen finishes.
        StandInCloud.get().setUser(null);
        logout.findViewById(com.tuya.apartment.personal.R.id.btn_logout).performClick();
        idle();
        assertEquals("not logged in", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing() || logout.isFinishing());
    }

    @Test
    public void noSessionLeavesTheFamilyScreenEmpty() {
        SettingsActivity settings = openSettings();
        // With no user, the family list has nothing to show and no picker is started.
        StandInCloud.get().setUser(null);
        click(settings, "Switch family");
        assertNull(find(settings.getWindow().getDecorView(), "My Home"));
        assertNull(next(settings));
    }
}
