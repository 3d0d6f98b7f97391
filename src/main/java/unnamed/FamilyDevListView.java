/*
 * Builds the family device list screen on top of ScrollPagerView. The superclass inflates the
 * layout and wires the pager and tab chosen by the three overrides, and this constructor then
 * picks the app bar, tools strip, room-settings button and tab container out of that root. Tapping
 * the room-settings button opens a FuncPopupWindow unless the pull view is refreshing. The popup
 * routes item tags 0, 1 and 2 to the callback presenter. setCallback must run before that button
 * can be tapped, because its handler reads home data from the callback directly.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.tuya.smart.homepage.view.classic.R;
import com.tuya.smart.homepage.view.classic.fragment.IPullView;

public class FamilyDevListView extends ScrollPagerView {

    private BleLocatePresenter callback;
    private IPullView pullView;
    private AppBarLayout appBarLayout;
    private LinearLayout toolsContainer;
    private FuncPopupWindow popupMenu;
    private View roomSetView;
    private RelativeLayout tabContainer;

    public FamilyDevListView(Activity activity, IPullView view) {
        super(activity);
        this.pullView = view;
        // rootView is already inflated here: the superclass constructor calls getLayoutRes,
        // getPagerId and getTabId before this body runs, so those overrides must not depend on
        // this class's fields.
        appBarLayout = rootView.findViewById(R.id.abl_header);
        toolsContainer = rootView.findViewById(R.id.ll_tools);
        roomSetView = rootView.findViewById(R.id.iv_room_set);
        tabContainer = rootView.findViewById(R.id.rl_tab_container);
        // menuClickListener is a field initializer, which runs after super() and before this line,
        // so the popup receives a non-null listener.
        popupMenu = new FuncPopupWindow(activity, menuClickListener);
        roomSetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.track("3cfa25e20fc51de6a614d2dca99441b6");
                // While a pull-to-refresh is in progress, the menu is not opened.
                if (pullView.isRefreshing()) {
                    return;
                }
                popupMenu.show(roomSetView, callback.getHomeData());
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.homepage_classic_layout_family_dev_list;
    }

    @Override
    protected int getPagerId() {
        return R.id.viewpager;
    }

    @Override
    protected int getTabId() {
        return R.id.pager_sliding_tab;
    }

    public void setCallback(BleLocatePresenter callback) {
        this.callback = callback;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * The strip becomes visible on the first addition, and views are stacked in call order. The
     * fragment adds the dashboard header in onCreateView, before the scene view it adds on the
     * first onResume.
     */
    public void addTools(View view) {
        toolsContainer.setVisibility(View.VISIBLE);
        toolsContainer.addView(view);
    }

    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is unboxed to int, so each clickable menu view must carry an Integer tag.
            // Values other than 0, 1 and 2 skip the switch and only dismiss the popup.
            int type = (int) view.getTag();
            switch (type) {
                case 0:
                    if (null != callback) {
                        callback.refreshCurrentHome();
                    }
                    break;
                case 1:
                    if (null != callback) {
                        callback.onAddDeviceClick();
                    }
                    break;
                case 2:
                    if (null != callback) {
                        callback.onAddRoomClick();
                    }
                    break;
            }
            if (null != popupMenu) {
                popupMenu.dismiss();
            }
        }
    };

    //show/hide tab according to valid of family
    public void setTabVisible(boolean visible) {
        if (tabContainer != null) {
            if (visible) {
                ViewUtils.show(tabContainer);
            } else {
                ViewUtils.hide(tabContainer);
            }
        }
    }

    @Override
    public void releaseActivity() {
        super.releaseActivity();
    }
}
