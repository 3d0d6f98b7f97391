/*
 * Shows the home items as rows inside a browse host and acts as the home list view for a static
 * HomePresenter. start creates that presenter and refreshes it; onCreate refreshes again only when
 * a presenter exists and this instance has not yet received data, and showHomeData hands the item
 * beans to HomeRowPresenter. Loading and the family name go to the tab launcher view, which must
 * be set before those callbacks run; most other view callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.app.RowsSupportFragment;

import com.tuya.homepage.view.tv.view.IHomeTabLauncherView;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.homepage.view.api.IHomeListView;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.List;

public class HomeListFragment extends RowsSupportFragment implements IHomeListView {

    /**
     * Shared by all instances; start replaces it without destroying the previous one, and
     * clearLoader destroys and clears it.
     */
    private static HomePresenter homeLoader;
    private IHomeTabLauncherView tabLauncherView;
    /**
     * Passed to the host in onViewCreated so the host's entrance transition state reaches this
     * fragment.
     */
    private BrowseSupportFragment.MainFragmentAdapter rowsListener = new BrowseSupportFragment.MainFragmentAdapter(this) {
        @Override
        public void setEntranceTransitionState(boolean expand) {
            HomeListFragment.this.setEntranceTransitionState(expand);
        }
    };

    /**
     * Set only by showHomeData, so onCreate skips the refresh once this instance has shown data.
     */
    private boolean dataLoaded = false;

    private final HomeRowPresenter rowPresenter = new HomeRowPresenter(this);

    /**
     * 启动首页对象
     * launch home instance;
     */
    public static void start(Activity context, IHomeListView view) {
        homeLoader = new HomePresenter(context, view);
        homeLoader.refreshAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i("DeviceListFragment:", "onCreate--updateDataSuccess:" + dataLoaded);
        if (null == homeLoader) {
            return;
        }
        if (!dataLoaded) {
            homeLoader.refreshAll();
        }
    }

    public void setTabLauncherView(IHomeTabLauncherView view) {
        this.tabLauncherView = view;
    }

    public void bindActivity(Activity activity) {
        rowPresenter.setActivity(activity);
        loadHomeData();
    }

    public void loadHomeData() {
        // Uses whichever loader is current, which is null if start has not run yet.
        rowPresenter.setActionListener(homeLoader);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports to the browse host that this fragment's view exists, registering rowsListener
        // with it.
        getMainFragmentAdapter().getFragmentHost().notifyViewCreated(rowsListener);
        getVerticalGridView().setAnimateChildLayout(false);
    }

    @Override
    public void updateHomeName(String familyName) {
        L.i("DeviceListFragment:", "updateFamilyName:" + familyName);
        // tabLauncherView is null until setTabLauncherView runs, and before then this call throws.
        tabLauncherView.showFamilyName(familyName);
        FamilyNameStore.setFamilyName(familyName);
    }

    @Override
    public void showHomeData(HomeInfo homeBean, List<RoomUIBean> dataList, List<HomeItemUIBean> itemUIBeans) {
        L.i("DeviceListFragment:", "updateData");
        //标记刷新成功
        dataLoaded = true;
        hideLoading();
        // The home info and room list are not used; only the item beans reach the rows.
        rowPresenter.showItems(itemUIBeans);
    }

    @Override
    public void showLoading() {
        tabLauncherView.showLoading();
    }

    @Override
    public void showNetworkTip(int stringRes) {

    }

    @Override
    public void showLoading(int resId) {
        tabLauncherView.showLoading();
    }

    @Override
    public void hideLoading() {
        tabLauncherView.hideLoading();
    }


    @Override
    public void showToast(String errorMsg) {

    }

    @Override
    public void showToast(int resId) {

    }


    @Override
    public void stopRefreshing() {
        // Ending a refresh hides the loading state the same way hideLoading does.
        hideLoading();
    }

    @Override
    public void hideNetworkTip() {

    }

    @Override
    public void updateAvatar() {

    }

    @Override
    public void showHeader(boolean show) {

    }

    @Override
    public void setCanManage(boolean show) {

    }

    @Override
    public void setCurrentHomeCanManage(boolean show) {

    }

    @Override
    public boolean isAttached() {
        // Always reports not attached, whatever the fragment's real state.
        return false;
    }

    @Override
    public void resetList() {

    }

    @Override
    public void clearHomeData() {

    }

    @Override
    public void onNoItems() {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void clearLoader() {
        // Clears the loader for all instances. Later onCreate calls skip the refresh until start
        // runs again. The old presenter is destroyed so that it stops reacting.
        if (homeLoader != null) {
            homeLoader.onDestroy();
        }
        homeLoader = null;
    }
}
