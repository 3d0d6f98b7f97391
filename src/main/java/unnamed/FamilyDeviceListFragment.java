/*
 * Classic home-page fragment that shows the current family's devices in a paged list with
 * pull-to-refresh and keeps its toolbar in step with the presenter. onCreateView builds the pager
 * view, refresh layout and adapter, then the toolbar and an optional dashboard header. The first
 * onResume starts the presenter's initial load and adds the scene strip. The presenter then sends
 * results back through the IPullView callbacks such as updateData, setTitle, setHeadViewVisible
 * and hideRefresh. onDetach releases the family-list service, pager view, dashboard, adapter and
 * scene service.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.classic.R;
import com.tuya.smart.homepage.view.classic.fragment.IPullView;
import com.tuya.smart.homepage.view.classic.manager.SwipeSlideManager;
import com.tuya.smart.scene.api.SceneService;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;

import java.util.List;

public class FamilyDeviceListFragment extends BaseHomeFragment implements IPullView {

    /**
     * Stays null until initRefreshLayout runs, which is why isRefreshing and hideRefresh check it
     * first.
     */
    private SwipeToLoadLayout refreshLayout = null;
    private RoomDevAdapter deviceAdapter;
    private View updateView;
    private FamilyDevListView pagerView;
    private AbsFamilyListService familyListService;
    private AbsFamilyService familyService;
    private DashboardHeadView dashboardHeadView;
    private SceneService sceneService;
    private ViewGroup container;
    private LayoutInflater inflater;
    /**
     * Guards loadOnce, so the initial presenter load and the scene view happen on the first
     * onResume only, not each time the fragment resumes.
     */
    private boolean initialized = false;
    private TextView titleView;
    private SimpleDraweeView avatarView;
    private View headView;
    private View networkTipView;

    /**
     * The arguments bundle is empty, but setting it gives the fragment a non-null arguments
     * object.
     */
    public static FamilyDeviceListFragment newInstance() {
        Bundle args = new Bundle();
        FamilyDeviceListFragment fragment = new FamilyDeviceListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected String getPageName() {
        return "FamilyClassicDeviceListFragment";
    }


    @Override
    public boolean isRefreshing() {
        // Reports false before the layout exists, so callers such as the room-settings button
        // treat an uncreated fragment as idle.
        return refreshLayout != null && refreshLayout.isRefreshing();
    }

    private void initRefreshLayout(View root) {
        refreshLayout = root.findViewById(R.id.swipe_layout_container);
        refreshLayout.setRefreshCompleteDelayDuration(1000);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network the spinner is stopped at once rather than left waiting.
                boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getContext());
                if (isNetworkAvailable) {
                    // Devices and, when the scene service exists, the scene list are both reloaded
                    // on a pull.
                    presenter.refreshDevices();
                    if (sceneService != null) {
                        sceneService.getSceneList(getActivity());
                    }
                } else {
                    hideRefresh();
                }
            }
        });
        // The pager's root view becomes the refresh layout's child and its scroll target, so the
        // pager view must exist first; initChildViews creates it before calling here.
        refreshLayout.addView(pagerView.getRootView());
        refreshLayout.setTargetView(pagerView.getRootView());
    }

    @Override
    public void setHeaderVisible(boolean show) {
        // true swaps the list for the update placeholder; false restores the list and hides the
        // placeholder.
        if (show) {
            pagerView.setVisible(View.GONE);
            ViewUtils.show(updateView);
        } else {
            pagerView.setVisible(View.VISIBLE);
            ViewUtils.hide(updateView);
        }
    }

    @Override
    public void updateToolbarState(boolean showHomeFuncManager) {
        L.d("FamilyFragment", "update toolbar state showHomeFuncManager = " + showHomeFuncManager);
        // Title and avatar take turns in the toolbar: with the home manager shown the family name
        // appears, otherwise the user's round avatar.
        if (showHomeFuncManager) {
            if (titleView != null) {
                ViewUtils.show(titleView);
            }
            if (avatarView != null) {
                ViewUtils.hide(avatarView);
            }
        } else {
            if (avatarView != null) {
                ViewUtils.show(avatarView);
            }
            if (titleView != null) {
                ViewUtils.hide(titleView);
            }
        }
    }

    @Override
    public void setHeadViewVisible(boolean isEmpty) {
        // headView stays null when the dashboard is disabled, so this call then does nothing. The
        // header is shown only when isEmpty is true.
        if (null == headView) {
            return;
        }
        if (isEmpty) {
            ViewUtils.show(headView);
        } else {
            ViewUtils.hide(headView);
        }
    }

    @Override
    public void refreshAvatar() {
        if (avatarView == null) {
            return;
        }
        // Falls back to the bundled default icon when there is no logged-in user or the user has
        // no head picture.
        String headPic = getHeadPicUrl();
        if (!TextUtils.isEmpty(headPic)) {
            avatarView.setImageURI(headPic);
        } else {
            avatarView.setActualImageResource(R.drawable.personal_user_icon_default);
        }

    }

    /**
     * Returns null both for a missing user and for an empty URL, so callers need only one
     * emptiness test.
     */
    private String getHeadPicUrl() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return null;
        }
        String avatarUrl = user.getHeadPic();
        if (TextUtils.isEmpty(avatarUrl)) {
            return null;
        }
        return avatarUrl;
    }

    @Override
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.homepage_classic_fragment_homepage;
    }

    /**
     * Called from onCreateView after familyService is looked up, because the title is filled from
     * that service near the end.
     */
    protected void initToolbar(View root) {
        mToolBar = root.findViewById(R.id.toolbar_top_view);
        mToolBar.setTitleTextColor(Color.BLACK);
        mToolBar.findViewById(R.id.toolbar_title).setContentDescription(getString(R.string.auto_test_homepage_family));

        ((ViewGroup) mToolBar.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // The left title starts hidden and is shown later by updateToolbarState.
        titleView = setDisplayLeftTitle(clickListener);
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
            titleView.setContentDescription(getString(R.string.auto_test_homepage_family));
            // Caps the title at two thirds of the screen width minus 8 dp. For example, a 1080 px
            // screen where 8 dp is 24 px gives (1080 − 24) × 2 / 3 = 704 px.
            int maxWidth = (int) ((DensityUtil.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 8.0f)) * 2.0f / 3.0f);
            titleView.setMaxWidth(maxWidth);
        }

        avatarView = new SimpleDraweeView(getContext());
        avatarView.setVisibility(View.GONE);
        // The avatar is a 34 dp square, and the circle rounding clips the image to a disc.
        int widthAndHeight = DensityUtil.dpToPx(getContext(), 34.0f);
        avatarView.setLayoutParams(new Toolbar.LayoutParams(widthAndHeight, widthAndHeight));
        RoundingParams roundingParams = RoundingParams.asCircle();
        avatarView.getHierarchy().setRoundingParams(roundingParams);
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getHeadPic())) {
            avatarView.setImageURI(user.getHeadPic());
        } else {
            avatarView.setActualImageResource(R.drawable.personal_user_icon_default);
        }
        // Inserted at index 0 so that it comes first among the toolbar's children, ahead of the
        // title.
        mToolBar.addView(avatarView, 0);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openHomeManage();
            }
        });

        View titleLine = root.findViewById(R.id.v_title_down_line);
        titleLine.setVisibility(View.GONE);

        networkTipView = root.findViewById(R.id.tv_network_tip);
        // The voice icon is added only when speech is supported. The add icon below is added every
        // time.
        if (SpeechManager.getInstance(getContext()).isSupportSpeech()) {
            ImageView voiceView = setDisplayRightIconFirst(ToolbarIcon.VOICE, null);
            voiceView.setContentDescription(getString(R.string.auto_test_homepage_speech));
            ClickBinder.bind(voiceView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onRoomSortClick();
                }
            });
        }

        ImageView addView = setDisplayRightIconSecond(ToolbarIcon.ADD, null);
        addView.setContentDescription(getString(R.string.auto_test_homepage_adddevice));
        ClickBinder.bind(addView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onManageClick();
            }
        });

        // A current home id of 0 is treated as no current home, and the title is left unset.
        if (familyService != null && 0 != familyService.getCurrentHomeId()) {
            String currentHomeName = familyService.getCurrentHomeName();
            setTitle(currentHomeName);
        }
        // The cast requires the toolbar to sit in a FrameLayout. Its left margin is zeroed and
        // replaced by 23 dp of left padding.
        FrameLayout.LayoutParams lytParams = (FrameLayout.LayoutParams) mToolBar.getLayoutParams();
        lytParams.leftMargin = 0;
        mToolBar.setLayoutParams(lytParams);
        mToolBar.setPadding(DensityUtil.dpToPx(getContext(), 23.0f), 0, 0, 0);
    }

    /**
     * One listener serves the left title, the update button and the network tip, told apart by
     * view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.toolbar_left_title) {
                if (familyListService != null)
                    familyListService.show(getContext(), getActivity());
                EventTracker.track("4hmnKiS7Gkz0RpB9AIpfu");
            } else if (v.getId() == R.id.iv_update) {
                // refreshData runs only while the fragment is attached to an activity;
                // presenter.refreshDevices runs in both cases.
                if (getActivity() != null) {
                    refreshData();
                }
                presenter.refreshDevices();
            } else if (v.getId() == R.id.tv_network_tip) {
                presenter.onAddHomeClick();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initChildViews needs the inflated root, the inflater and container
        // are saved for initSceneView on the first resume, and familyService must be set before
        // initToolbar reads it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initChildViews(view);
        this.inflater = inflater;
        this.container = container;
        familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        initToolbar(view);
        initDashboard(this.inflater, this.container);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOnce();
    }

    @Override
    public void refreshAll() {
        // Clears the adapter's data, the pager's page views and the indicator before asking the
        // adapter to redraw.
        deviceAdapter.reset();
        pagerView.clearPages();
        pagerView.updateIndicator();
        deviceAdapter.notifyDataSetChanged();
    }

    private void initSceneView() {
        // If no scene service is registered, there is no scene strip, and pull-to-refresh reloads
        // devices only.
        sceneService = (SceneService) AppContextProvider.getInstance().getService(SceneService.class.getName());
        if (null == sceneService) return;
        // Uses the inflater and container saved in onCreateView, so this must run after
        // onCreateView.
        View sceneView = sceneService.getView(getActivity(), inflater, container, false);
        RelativeLayout.LayoutParams sceneParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        sceneView.setPadding(0, DensityUtil.dpToPx(getContext(), 10.0f), 0, 0);
        sceneView.setLayoutParams(sceneParams);
        pagerView.addTools(sceneView);
    }

    private void loadOnce() {
        if (!initialized) {
            initialized = true;
            presenter.refreshAll();
            presenter.reloadData();
            initSceneView();
        }
    }

    private void initChildViews(View view) {
        // The pager view is created first because initRefreshLayout adds its root view and the
        // adapter is attached to it.
        pagerView = new FamilyDevListView(getActivity(), this);
        pagerView.setCallback(presenter);
        updateView = view.findViewById(R.id.iv_update);

        initRefreshLayout(view);

        deviceAdapter = new RoomDevAdapter(getActivity());
        deviceAdapter.setPresenter(presenter);
        pagerView.setAdapter(deviceAdapter);
        familyListService = (AbsFamilyListService) AppContextProvider.getInstance().getService(AbsFamilyListService.class.getName());
        // SwipeSlideManager turns pull-to-refresh on and off through the first callback and asks,
        // through the second, whether the current page is scrolled to its top.
        SwipeSlideManager swipeSlideManager = new SwipeSlideManager(view, pagerView.getAppBarLayout(), new SwipeSlideManager.OnSwipeRefreshEnable() {
            @Override
            public void onRefreshEnableChanged(boolean enable) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshEnabled(enable);
                }
            }
        }, new SwipeSlideManager.OnListStatusListener() {
            @Override
            public boolean checkListStatus() {
                return deviceAdapter.isPageAtTop(pagerView.getCurrentPage());
            }
        });
        deviceAdapter.setSwipeHelper(swipeSlideManager.getSwipeHelper());
        view.findViewById(R.id.iv_update).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_network_tip).setOnClickListener(clickListener);
    }

    private void initDashboard(LayoutInflater inflater, ViewGroup container) {
        // When the dashboard is enabled, headView is added to the tools strip but starts hidden;
        // setHeadViewVisible later shows or hides it.
        if (isDashboardEnabled()) {
            dashboardHeadView = new DashboardHeadView(getActivity());
            headView = dashboardHeadView.createView(inflater, container, false);
            pagerView.addTools(headView);
            ViewUtils.hide(headView);
            if (null != dashboardHeadView) {
                AbsFamilyService familyService = (AbsFamilyService) AppContextProvider.getInstance().getService(AbsFamilyService.class.getName());
                if (null != familyService) {
                    // The dashboard loads data for whichever home is current when the view is
                    // created.
                    long homeId = familyService.getCurrentHomeId();
                    L.i("FamilyFragment", "init dashboard view , homeId :" + homeId);
                    dashboardHeadView.loadData(homeId);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        // Each released object is checked first because onDetach can run when some of them were
        // never created.
        super.onDetach();
        if (null != familyListService) {
            familyListService.onDestroy();
        }
        if (null != pagerView) {
            pagerView.releaseActivity();
        }
        if (null != dashboardHeadView) {
            dashboardHeadView.destroy();
        }
        if (null != deviceAdapter) {
            deviceAdapter.release();
        }
        if (null != sceneService) {
            sceneService.onDestroy(getActivity());
        }
    }

    @Override
    public void checkEmpty() {
        // This method only ever shows the placeholder: with no adapter or with zero pages. Hiding
        // it is left to other setHeaderVisible calls.
        if (deviceAdapter != null) {
            int count = deviceAdapter.getCount();
            if (count == 0) {
                setHeaderVisible(true);
            }
        } else {
            setHeaderVisible(true);
        }
    }

    @Override
    public void updateData(HomeInfo bean, List<RoomUIBean> rooms, List<HomeItemUIBean> devices) {
        // Page count before the update. If it was 0 and the rooms changed, the pager jumps back to
        // page 0 once the new pages exist.
        int lastPage = 0;
        if (deviceAdapter != null) {
            lastPage = deviceAdapter.getCount();
            boolean isRoomChange = deviceAdapter.updateRooms(rooms);
            deviceAdapter.updateDevices(devices, bean);
            // A full redraw happens only when the room list changed; otherwise refreshPages runs
            // after updateDevices.
            if (isRoomChange) {
                L.e("BaseRoomDevAdapter", "room update ... ");
                deviceAdapter.notifyDataSetChanged();
                if (lastPage == 0) {
                    pagerView.resetToFirstPage();
                }
            } else {
                deviceAdapter.refreshPages();
            }
            pagerView.updateIndicator();
        }

        // rooms must be non-null here, even when deviceAdapter is null. The tab strip can be
        // hidden only when there is exactly one room.
        boolean hasOneRoom = rooms.size() == 1;
        if (pagerView != null && familyService != null && hasOneRoom) {
            List<HomeBean> homeList = familyService.getCurrentHomeBeanList();
            long currentHomeId = familyService.getCurrentHomeId();
            HomeBean currentHomeBean = null;
            // currentHomeBean stays null when no home in the list has the current id, and it is
            // then passed to isValid as it is.
            for (HomeBean h : homeList) {
                if (h.getHomeId() == currentHomeId) {
                    currentHomeBean = h;
                    break;
                }
            }

            // Hides the tab strip when the current home name is valid but its matching home bean
            // is not. Every other path shows the strip.
            if (FamilyUtils.isValid(getContext(), familyService.getCurrentHomeName()) && !FamilyUtils.isValid(getContext(), currentHomeBean)) {
                pagerView.setTabVisible(false);
                return;
            }
            pagerView.setTabVisible(true);
        } else if (pagerView != null) {
            pagerView.setTabVisible(true);
        }
    }

    @Override
    public void hideRefresh() {
        if (refreshLayout != null) {
            // The refresh spinner is stopped before the base fragment's own handling.
            refreshLayout.setRefreshing(false);
        }
        super.hideRefresh();
    }

    @Override
    public void showTip(int resId) {
        // Shows the network tip view, whose click sends the user to add a home through the
        // presenter.
        ViewUtils.show(networkTipView);
    }

    @Override
    public void hideTip() {
        ViewUtils.hide(networkTipView);
    }

}
