/*
 * Builds the house scene screen: a swipe-to-refresh layout wraps a two-page pager whose pages list
 * manual scenes (page 0) and automations (page 1). onCreateView sets up the toolbar, the pager
 * (which also finds the swipe layout), the refresh listener, the presenter (which starts loading
 * data) and the toolbar actions, in that order. HouseScenePresenter reports back through the
 * ISceneListView callbacks. updateSceneList then makes each ManualAndSmartFragment page reload its
 * list. Pages read the public presenter and refreshing fields directly, so both must stay in step
 * with the presenter and the indicator.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.view.ISceneListView;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.List;

public class HouseSceneFragment extends BaseFragment implements ISceneListView {

    public HouseScenePresenter presenter;
    private View rootView;
    /**
     * Set by newInstance and cleared in onDestroyView.
     */
    private static HouseSceneFragment instance = null;
    private ScrollViewPager viewPager;
    private HouseScenePagerAdapter pagerAdapter;
    private SwipeToLoadLayout swipeLayout;
    private StatService statService;
    /**
     * Child pages check this flag and ignore taps while a refresh is shown.
     */
    public boolean refreshing = false;

    public static HouseSceneFragment newInstance() {
        instance = new HouseSceneFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.scene_fragment_house_scene, container, false);
        statService = (StatService) AppContextProvider.getServiceManager().findService(StatService.class.getName());
        getActivity().getWindow().setBackgroundDrawableResource(R.color.white);
        initToolbar(rootView);
        // Must run before setupSwipeLayout, because it looks up swipeLayout; it needs rootView,
        // which is assigned above.
        setupViewPager();
        setupSwipeLayout();
        // Assigns presenter, which the pager adapter's getItem and the child pages read.
        initPresenter();
        setupToolbarActions();
        return rootView;
    }

    private void setupSwipeLayout() {
        // The indicator stays visible for 1000 ms after a refresh completes.
        swipeLayout.setRefreshCompleteDelayDuration(1000);
        swipeLayout.setRefreshing(false);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network no request is made and the indicator is closed at once.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    presenter.refreshSceneList(true);
                } else {
                    hideRefreshing();
                }
            }
        });
    }

    private void setupViewPager() {
        viewPager = (ScrollViewPager) View.inflate(getContext(), com.tuya.smart.sceneui.R.layout.scene_scene_viewpager, null);
        // With only two pages, a limit of 2 keeps the page that is not shown alive as well.
        viewPager.setOffscreenPageLimit(2);

        swipeLayout = rootView.findViewById(R.id.swipe_layout_container);
        swipeLayout.addView(viewPager);
        swipeLayout.setTargetView(viewPager);
        swipeLayout.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.transparent));

        // Uses the child fragment manager, so the pages are children of this fragment and can
        // reach it through getParentFragment.
        pagerAdapter = new HouseScenePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        setPagerTabShow(viewPager);
    }

    protected void setupToolbarActions() {
        setDisplayLeftFirstIcon(ToolbarIcon.EDIT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current pager index, 0 or 1, is passed as the scene type.
                presenter.editScenes(viewPager.getCurrentItem());
            }
        });
        setDisplayRightIconFirst(ToolbarIcon.ADD, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add action also uses the current page index as the type, then records a
                // statistics event if that service was found.
                presenter.addScene(viewPager.getCurrentItem());
                if (statService != null) {
                    statService.event("f6c383d4a1d0664fe8aa36e9c15732e3");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initPresenter() {
        presenter = new HouseScenePresenter(getActivity(), this);
        presenter.initData();
        presenter.fetchSceneData();
    }

    @Override
    public void updateSceneList() {
        // Only ManualAndSmartFragment children are refreshed; each one reloads the list that
        // matches its own type.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof ManualAndSmartFragment) {
                    ((ManualAndSmartFragment) fragment).refreshScenes();
                }
            }
        }
    }

    @Override
    public void showRefreshing() {
        // swipeLayout is null until onCreateView runs, so early callbacks are ignored and the flag
        // is left unchanged.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
            refreshing = true;
        }
    }

    @Override
    public void hideRefreshing() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
            refreshing = false;
        }
    }

    @Override
    public void onSceneSelected(SmartSceneBean sceneBean) {
        // The view callback forwards the selected scene to the presenter without further checks.
        presenter.selectScene(sceneBean);
    }

    @Override
    public void onMenuSelected(SceneMenuBean sceneMenu) {

    }

    @Override
    public void showMessageToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showNotOperatePermission() {
        FamilyDialogUtils.showConfirmDialog(getActivity(), getString(R.string.ty_member_not_operate),
                getString(R.string.ty_contact_manager), new FamilyDialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static instance and releases the presenter when the view goes away.
        instance = null;
        presenter.onDestroy();
    }

    class HouseScenePagerAdapter extends FragmentPagerAdapter {

        public HouseScenePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // Every call creates a new page. The type argument equals the position, so page 0
            // holds manual scenes and page 1 automations. The presenter's default backgrounds are
            // passed along with it.
            ManualAndSmartFragment fragment = new ManualAndSmartFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            bundle.putStringArrayList("defaultbgs", presenter.getDefaultBackgrounds());
            fragment.setArguments(bundle);
            return fragment;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is titled as scenes; any other position is titled as automatic.
            if (position == 0) {
                return getString(R.string.ty_scene);
            }
            return getString(R.string.ty_automatic);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    protected String getPageName() {
        return "HouseSceneFragment";
    }
}
