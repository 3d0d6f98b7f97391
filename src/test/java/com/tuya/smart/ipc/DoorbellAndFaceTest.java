/*
 * Drives three camera screens under Robolectric on a 960x540 dp landscape TV configuration at
 * mdpi, where one dp is one pixel. The screens are the doorbell call panel, the face-merge grid
 * and the AI service status page. Each test starts the activity with the extras it reads. Each
 * user action is followed by draining the main looper so posted UI updates land before the
 * assertions. StandInCloud is reset before every test so device and home data from one test cannot
 * leak into the next.
 */
package com.tuya.smart.ipc;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.camera.ipccamerasdk.monitor.Monitor;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellCallingActivity;
import com.tuya.smart.ipc.recognition.activity.FaceMergeActivity;
import com.tuya.smart.ipc.recognition.activity.FaceServiceStatueActivity;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class DoorbellAndFaceTest {

    @Before
    public void setUp() {
        // StandInCloud holds shared static state, so it must be reset before each activity is
        // built.
        StandInCloud.reset();
    }

    @Test
    public void doorbellCardOpensPanelWithSoundThenMutesAndUnmutes() {
        // Reuses CameraPanelTest's helper to click the device card for bell01; the Intent it
        // returns must target the doorbell panel before it is reused to launch that panel here.
        Intent intent = CameraPanelTest.clickDeviceCard("bell01");
        assertEquals(DoorBellCallingActivity.class.getName(), intent.getComponent().getClassName());
        DoorBellCallingActivity activity = Robolectric.buildActivity(DoorBellCallingActivity.class, intent).setup().get();
        // setup() only reaches resume; the preview state is applied by posted work, so the looper
        // is drained before reading it.
        shadowOf(getMainLooper()).idle();
        Monitor monitor = activity.findViewById(R.id.camera_tv_monitor);
        assertEquals("previewing HD", monitor.getState());
        // The mute button toggles: the first click appends " muted" to the state and the second
        // removes it, so one handler covers both directions.
        activity.findViewById(R.id.btn_mute).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("previewing HD muted", monitor.getState());
        activity.findViewById(R.id.btn_mute).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("previewing HD", monitor.getState());
    }

    /**
     * Builds a face entry with type 1. The beans are put into the Intent as a Serializable-capable
     * ArrayList.
     */
    private static AquaintanceFaceBean face(String id, String name) {
        AquaintanceFaceBean bean = new AquaintanceFaceBean();
        bean.setId(id);
        bean.setName(name);
        bean.setFaceType(1);
        bean.setFaceUrl("");
        return bean;
    }

    @Test
    public void mergingTwoFacesLeavesOneInReloadedList() {
        ArrayList<AquaintanceFaceBean> faces = new ArrayList<>();
        faces.add(face("f1", "Anna"));
        faces.add(face("f2", "Anna (2)"));
        faces.add(face("f3", "Ben"));
        Intent intent = new Intent().putExtra("list", faces).putExtra("cur_item", 1);
        FaceMergeActivity activity = Robolectric.buildActivity(FaceMergeActivity.class, intent).setup().get();
        // The grid lives in the recognition module, so its ids come from that module's R class,
        // not the doorbell panel's.
        RecyclerView grid = activity.findViewById(com.tuya.smart.ipc.recognition.R.id.rv_faces);
        // RecyclerView creates no child views until it is measured and laid out; without these two
        // calls getChildAt would return null.
        grid.measure(960, 540);
        grid.layout(0, 0, 960, 540);
        Button merge = activity.findViewById(com.tuya.smart.ipc.recognition.R.id.btn_merge);

        // Selecting a single face must leave merge disabled; the button only turns on once a
        // second face is selected.
        grid.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(merge.isEnabled());
        grid.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(merge.isEnabled());

        merge.performClick();
        shadowOf(getMainLooper()).idle();
        // Merging the two selected faces takes the reloaded list from three entries to two.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Merge is disabled again after the merge and a dialog is shown, which implies the
        // selection was cleared with the reload.
        assertFalse(merge.isEnabled());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void servicePageShowsUnpaidAndBuyOpensWebPage() {
        Intent intent = new Intent().putExtra("uuid", "cam01");
        FaceServiceStatueActivity activity = Robolectric.buildActivity(FaceServiceStatueActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        TextView state = activity.findViewById(com.tuya.smart.ipc.recognition.R.id.tv_service_state);
        assertEquals(activity.getString(com.tuya.smart.ipc.recognition.R.string.camera_ai_service_unpaid), state.getText().toString());

        activity.findViewById(com.tuya.smart.ipc.recognition.R.id.btn_buy).performClick();
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity returns, and removes, the oldest Intent the application recorded
        // as started.
        Intent web = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.tuya.homepage.view.tv.activity.WebTvActivity", web.getComponent().getClassName());
        // The URL is checked as a prefix and a suffix so the lang value between them, which
        // follows the device locale, is not pinned; the instance and device ids both come from the
        // uuid extra.
        assertTrue(web.getStringExtra("url").startsWith("http://localhost/ipc/value-added/ai_vision?instanceId=cam01&deviceId=cam01&lang="));
        assertTrue(web.getStringExtra("url").endsWith("&serveType=ai_vision&homeId=1001"));
    }
}
