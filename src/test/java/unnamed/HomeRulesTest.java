/*
 * Tests how the Devices tab sorts home items into category rows, and how the router looks up
 * modules and routes. home loads devices into StandInCloud and builds a HomeDataModel whose
 * HomeRowPresenter writes rows into a HomeListFragment that is never attached. show feeds items
 * through classifyItems and then updateSections. screen reads the result back as row titles, each
 * followed by its card titles.
 */
package unnamed;

import android.content.Intent;

import androidx.leanback.widget.ObjectAdapter;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.hometab.tv.HomeApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules under the Devices tab (category rows) and the router (module lookup).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    private HomeListFragment rows;
    private HomeDataModel model;

    /**
     * Takes flat triples of id, category and online. online goes in unquoted, so it must be true
     * or false; a count not divisible by three throws ArrayIndexOutOfBoundsException.
     */
    private void home(String... devices) {
        StringBuilder json = new StringBuilder("{\"homes\": [{\"homeId\": 1, \"name\": \"H\", \"devices\": [");
        for (int i = 0; i < devices.length; i += 3) {
            json.append(i == 0 ? "" : ",").append("{\"devId\": \"").append(devices[i]).append("\", \"category\": \"")
                    .append(devices[i + 1]).append("\", \"online\": ").append(devices[i + 2]).append("}");
        }
        StandInCloud.reset();
        StandInCloud.get().load(json.append("]}]}").toString());
        rows = new HomeListFragment();
        model = new HomeDataModel(RuntimeEnvironment.getApplication(), new HomeRowPresenter(rows));
    }

    private static HomeItemUIBean item(String devId) {
        HomeItemUIBean item = new HomeItemUIBean();
        item.setId(HomeItemUIBean.DEVICE_PREFIX + devId);
        item.setTitle(devId);
        // A device the cloud does not know counts as online.
        item.setOnline(TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null
                || TuyaHomeSdk.getDataInstance().getDeviceBean(devId).getIsOnline());
        return item;
    }

    private void show(HomeItemUIBean... items) {
        // Arrays.asList gives a fixed-size list, so the items are copied into an ArrayList first.
        model.classifyItems(new ArrayList<>(Arrays.asList(items)));
        model.updateSections();
    }

    /** Row titles, each followed by its cards' titles. */
    private List<String> screen() {
        List<String> out = new ArrayList<>();
        ObjectAdapter rowAdapter = rows.getAdapter();
        for (int r = 0; r < rowAdapter.size(); r++) {
            CardRow row = (CardRow) rowAdapter.get(r);
            out.add(row.getHeaderItem().getName() + ":");
            for (int c = 0; c < row.getAdapter().size(); c++) {
                out.add(((CardItem) row.getAdapter().get(c)).getTitle());
            }
        }
        return out;
    }

    @Test
    public void devicesGoToCategoryRowsInFixedOrderOnlineFirst() {
        // Seven known categories, one unknown (xyz), and lamp offline.
        home("fridge", "bx", "true", "lamp", "dj", "false", "bulb", "dd", "true", "plug", "cz", "true",
                "lock", "ms", "true", "cam", "sp", "true", "th", "wsdcg", "true", "box", "xyz", "true");
        HomeItemUIBean group = new HomeItemUIBean();
        group.setId(HomeItemUIBean.GROUP_PREFIX + "7");
        group.setTitle("group");
        show(item("fridge"), item("lamp"), item("bulb"), item("plug"), item("lock"), item("cam"), item("th"),
                item("box"), item("gone"), group);
        // Rows come in a fixed order whatever the input order, and within Lighting the online bulb
        // precedes the offline lamp. xyz and the group land in Others, and "gone", unknown to the
        // cloud, appears nowhere.
        assertEquals(Arrays.asList("Cameras:", "cam", "Sensors:", "th", "Lighting:", "bulb", "lamp",
                "Switches & sockets:", "plug", "Locks:", "lock", "Appliances:", "fridge", "Others:", "box", "group"),
                screen());
    }

    @Test
    public void aDeviceKeepsTheRowItWasFirstSortedInto() {
        home("plug", "cz", "true");
        show(item("plug"));
        // Moving plug to a lighting category after its first sort still leaves it under Switches &
        // sockets.
        TuyaHomeSdk.getDataInstance().getDeviceBean("plug").getProductBean().setCategory("dj");
        show(item("plug"));
        assertEquals(Arrays.asList("Switches & sockets:", "plug"), screen());
    }

    @Test
    public void aCardWhoseValuesChangedIsRedrawn() {
        home("plug", "cz", "true");
        HomeItemUIBean plug = item("plug");
        show(plug);
        final int[] changes = {0};
        ((CardRow) rows.getAdapter().get(0)).getAdapter().registerObserver(new ObjectAdapter.DataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Only the online flag changes, and the card row reports exactly one change.
        plug.setOnline(false);
        show(plug);
        assertEquals(1, changes[0]);
    }

    @Test
    public void moduleLookupFindsTheRouteAppOfEachName() {
        ModuleAppManager modules = ModuleAppManager.getInstance();
        AppModule home = modules.getModule("home");
        assertTrue(home instanceof HomeApp);
        // Both names map to the same HomeApp instance, while an unknown route gives null.
        assertSame(home, modules.getModule("hometab"));
        assertNull(modules.getModule("no_such_route"));
    }

    @Test
    public void theHomeRouteHandsOnItsParameters() {
        // The param tab=scene is expected as a string extra on the started activity.
        UrlRouter.execute(new UrlBuilder(RuntimeEnvironment.getApplication(), "home").addParam("tab", "scene"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("scene", started.getStringExtra("tab"));
    }
}
