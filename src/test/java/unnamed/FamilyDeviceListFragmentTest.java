/*
 * Checks the classic home's device list page inside a bare AppCompat host. Rooms become tabs and
 * the home name becomes a clickable title. Each room page lists own devices before shared ones, a
 * row's switch writes to the cloud, and pull-to-refresh avoids the home-settings route. setUp
 * loads DATA into StandInCloud before each test, and host builds the activity around whatever
 * fragment it is given; HouseSceneFragmentTest reuses it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.familylist.activity.FamilyListActivity;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.homepage.view.classic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FamilyDeviceListFragmentTest {

    /**
     * setUp turns the single quotes into double quotes before loading, so no name here may contain
     * an apostrophe. Home 7 has room Hall with lamp and the shared tv, and room Office with fan.
     */
    static final String DATA = "{'user':{'uid':'u1'},'homes':[{'homeId':7,'name':'Flat','admin':true,"
            + "'rooms':[{'roomId':1,'name':'Hall','devIds':['lamp','tv']},{'roomId':2,'name':'Office','devIds':['fan']}],"
            + "'devices':["
            + "{'devId':'lamp','name':'Hall lamp','productId':'p1','category':'dj','online':true,"
            + "'schema':[{'id':'1','code':'switch_led','name':'Power','mode':'rw','type':'bool'}],'dps':{'1':false}},"
            + "{'devId':'tv','name':'Shared TV','productId':'p3','category':'cz','online':true,'isShare':true,'schema':[],'dps':{}},"
            + "{'devId':'fan','name':'Desk fan','productId':'p2','category':'fs','online':true,"
            + "'schema':[{'id':'1','code':'switch','name':'Power','mode':'rw','type':'bool'}],'dps':{'1':true}}],"
            + "'scenes':[]}]}";

    /** A plain host: an AppCompat screen with one container for the page. */
    public static class Host extends AppCompatActivity {
        /**
         * Robolectric creates the activity itself, so the fragment is handed over through this
         * static field; host sets it just before building.
         */
        static Fragment next;
        Fragment page;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // An AppCompat screen needs an AppCompat theme set before super.onCreate, or creation
            // fails with IllegalStateException.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The fragment is added by this id, so the container and the transaction must use the
            // same value.
            container.setId(0x7f0f0001);
            setContentView(container);
            page = next;
            // commitNow attaches the fragment synchronously, so its view exists when setup
            // returns.
            getSupportFragmentManager().beginTransaction().add(0x7f0f0001, page).commitNow();
        }
    }

    @Before
    public void setUp() {
        StandInCloud.reset();
        StandInCloud.get().load(DATA.replace('\'', '"'));
    }

    static Host host(Fragment page) {
        Host.next = page;
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Runs what the fragment posted while starting, so the test sees loaded content.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void showsRoomsAndTogglesADevice() {
        Host host = host(FamilyDeviceListFragment.newInstance());

        View root = host.page.getView();
        // The tab strip's first child holds one view per room, in room order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.pager_sliding_tab)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Hall", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Office", ((TextView) tabs.getChildAt(1)).getText().toString());
        TextView title = root.findViewById(R.id.toolbar_left_title);
        assertEquals("Flat", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());

        ViewPager pager = root.findViewById(R.id.viewpager);
        View page = pager.getChildAt(0);
        // The page is measured and laid out by hand at 800 × 1200 so its list creates rows;
        // without this there would be no child to read.
        page.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 800, 1200);
        View row = ((ViewGroup) page).getChildAt(0);
        assertEquals("Hall lamp", ((TextView) row.findViewById(R.id.tv_dev_name)).getText().toString());
        // own devices first, then the shared ones under their tip
        assertEquals(host.getString(R.string.homepage_classic_share_tip), ((TextView) ((ViewGroup) page).getChildAt(1)).getText().toString());

        // The lamp's dp 1 starts false; the click is expected to turn it on in the cloud's device
        // data.
        row.findViewById(R.id.iv_dev_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((Boolean) TuyaHomeSdk.getDataInstance().getDeviceBean("lamp").getDps().get("1"));

        // the title opens the family list
        title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FamilyListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshOnlyReloads() throws Exception {
        Host host = host(FamilyDeviceListFragment.newInstance());
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so reflection
        // fetches it to fire a refresh as a pull would. A renamed field throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Clearing first limits the check to logs written by the refresh.
        ShadowLog.clear();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(host.page.getView().findViewById(R.id.swipe_layout_container)))
                .onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // Passes also when RouterPresenter logs nothing; it only forbids a message mentioning home
        // setting.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RouterPresenter")) {
            assertFalse(item.msg, item.msg.contains("home setting"));
        }
    }
}
