/*
 * Exercises the scene page: a manual scene list (tab 0) and an automation list (tab 1) built from
 * StandInCloud. Tests cover running a scene, toggling an automation and the member-rights dialog.
 * open loads DATA with admin set as asked and hosts the page through
 * FamilyDeviceListFragmentTest.host. row lays a tab's list out by hand and returns its first row,
 * and idle advances the main looper's clock so delayed work runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sceneui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HouseSceneFragmentTest {

    /**
     * ADMIN is replaced by true or false, and single quotes by double quotes, before loading.
     * Scene s1 switches the lamp's dp 1 on, and automation a1 starts enabled.
     */
    private static final String DATA = "{'user':{'uid':'u1'},'homes':[{'homeId':7,'name':'Flat','admin':ADMIN,"
            + "'devices':[{'devId':'lamp','name':'Lamp','online':true,"
            + "'schema':[{'id':'1','code':'switch_led','name':'Power','mode':'rw','type':'bool'}],'dps':{'1':false}}],"
            + "'scenes':[{'id':'s1','name':'Wake up','actions':[{'entityId':'lamp','actionExecutor':'dpIssue','executorProperty':{'1':true}}]},"
            + "{'id':'a1','name':'Night mode','enabled':true,'conditions':[{'entityId':'lamp'}],'actions':[]}]}]}";

    private HouseSceneFragment open(boolean admin) {
        StandInCloud.reset();
        StandInCloud.get().load(DATA.replace("ADMIN", String.valueOf(admin)).replace('\'', '"'));
        HouseSceneFragment page = HouseSceneFragment.newInstance();
        FamilyDeviceListFragmentTest.host(page);
        return page;
    }

    /** The first row of the given tab's list, after laying the list out. */
    private View row(HouseSceneFragment page, int tab) {
        for (androidx.fragment.app.Fragment child : page.getChildFragmentManager().getFragments()) {
            // Child pages are told apart by their "type" argument. A child without arguments fails
            // here with a NullPointerException, and no match makes row return null.
            if (child.getArguments().getInt("type") == tab) {
                RecyclerView list = child.getView().findViewById(R.id.swipe_target);
                // Laid out at 800 × 1200 so the RecyclerView binds its rows before getChildAt.
                list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 800, 1200);
                return list.getChildAt(0);
            }
        }
        return null;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_scene_name)).getText().toString();
    }

    private static void idle(long ms) {
        // idleFor moves the looper clock forward and runs the tasks due by then; 0 runs only what
        // is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void listsScenesAndAutomationsAndRunsAScene() {
        HouseSceneFragment page = open(true);
        assertEquals("Night mode", name(row(page, 1)));
        View scene = row(page, 0);
        assertEquals("Wake up", name(scene));

        scene.performClick();
        idle(0);
        assertTrue((Boolean) TuyaHomeSdk.getDataInstance().getDeviceBean("lamp").getDps().get("1"));
        assertEquals("Scene started", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void automationSwitchPausesSyncUntilASecondAfterTheLastToggle() {
        HouseSceneFragment page = open(true);
        // The switch goes off at t = 0 and back on at t = 600 ms; both toggles reach the cloud, so
        // a1 ends enabled.
        row(page, 1).findViewById(R.id.sw_scene_enable).performClick();
        idle(600);
        row(page, 1).findViewById(R.id.sw_scene_enable).performClick();
        idle(0);
        // both toggles reached the cloud: back on
        assertTrue(StandInCloud.get().getScenes(7).get(1).isEnabled());

        // The cloud turns a1 off without the UI at t = 600 ms.
        StandInCloud.get().setSceneEnabled("a1", false, null);
        // At t = 1200 ms, 600 ms after the last toggle, a refresh still shows the switch on,
        // because sync stays paused for a second.
        idle(600);
        page.presenter.refreshSceneList(false);
        idle(0);
        assertTrue(((Checkable) row(page, 1).findViewById(R.id.sw_scene_enable)).isChecked());

        // At t = 1700 ms, 1100 ms after the last toggle, the refresh applies the cloud's off.
        idle(500);
        page.presenter.refreshSceneList(false);
        idle(0);
        assertFalse(((Checkable) row(page, 1).findViewById(R.id.sw_scene_enable)).isChecked());
    }

    @Test
    public void memberWithoutRightsSeesThePermissionDialog() {
        HouseSceneFragment page = open(false);
        row(page, 0).performClick();
        idle(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Members cannot do this", shadowOf(dialog).getTitle().toString());
        assertFalse((Boolean) TuyaHomeSdk.getDataInstance().getDeviceBean("lamp").getDps().get("1"));
    }

    @Test
    public void aSceneClickedWhileNoHomeIsLoadedGrantsNoRights() {
        HouseSceneFragment page = open(true);
        View scene = row(page, 0);
        // Switching to home 8, which the data never loaded, drops the admin rights of home 7. The
        // click then gets the members dialog and the lamp stays off.
        TuyaHomeSdk.getDataInstance().setCurrentHomeId(8);
        scene.performClick();
        idle(0);
        assertEquals("Members cannot do this", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse((Boolean) TuyaHomeSdk.getDataInstance().getDeviceBean("lamp").getDps().get("1"));
    }
}
