/*
 * Base for the classic home-page fragment. The fragment creates a BleLocatePresenter in onCreate
 * and forwards lifecycle events, permission results and activity results to it. The presenter
 * talks back through the IHomeListView methods. This class maps most of them onto abstract hooks
 * that a subclass fills in, so a view call from the presenter turns into one subclass method.
 * Example: showHomeData calls updateData and then sets the header's visibility.
 * setCurrentHomeCanManage and clearHomeData ignore their input, and hideRefresh does nothing
 * unless overridden. The presenter exists from onCreate until onDestroy, so the hooks assume it is
 * set.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.dashboard.api.AbsDashboardService;
import com.tuya.smart.homepage.view.api.IHomeListView;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.List;

/**
 * Base of the classic home page: owns the presenter and maps the home view calls onto the page's
 * own methods. The subclass sets up its toolbar itself.
 */
public abstract class BaseHomeFragment extends ToolbarFragment implements IHomeListView {

    /**
     * Set in onCreate. Every later callback here uses it without a null check, so it must not be
     * used before onCreate.
     */
    protected BleLocatePresenter presenter;

    protected abstract int getLayoutRes();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment for both of its parameters.
        presenter = new BleLocatePresenter(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // the network tip follows the connection each time the page comes back
        presenter.checkNetwork();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the fragment's own teardown, so the presenter releases its resources last.
        presenter.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission answers so requests made by the presenter get their results.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results the same way, so screens started by the presenter report back to it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    protected void refreshData() {
        presenter.reloadData();
    }

    protected boolean isDashboardEnabled() {
        // The dashboard counts as enabled only when the ServiceLocator returns an
        // AbsDashboardService.
        return ServiceLocator.getInstance().getService(AbsDashboardService.class.getName()) != null;
    }

    /**
     * Empty by default. stopRefreshing lands here, so a subclass with a refresh spinner must
     * override this to close it.
     */
    public void hideRefresh() {
    }

    public abstract void setHeaderVisible(boolean show);

    public abstract void updateToolbarState(boolean showHomeFuncManager);

    public abstract void setHeadViewVisible(boolean isEmpty);

    public abstract void refreshAvatar();

    public abstract void setTitle(String title);

    public abstract void refreshAll();

    public abstract void checkEmpty();

    public abstract void updateData(HomeInfo bean, List<RoomUIBean> rooms, List<HomeItemUIBean> devices);

    public abstract void showTip(int resId);

    public abstract void hideTip();

    @Override
    public void updateHomeName(String homeName) {
        setTitle(homeName);
    }

    @Override
    public void showHomeData(HomeInfo homeBean, List<RoomUIBean> roomList, List<HomeItemUIBean> itemList) {
        updateData(homeBean, roomList, itemList);
        // the header shows once a home is loaded
        setHeadViewVisible(homeBean != null);
    }

    @Override
    public void showNetworkTip(int stringRes) {
        showTip(stringRes);
    }

    @Override
    public void showHeader(boolean show) {
        setHeaderVisible(show);
    }

    @Override
    public void setCanManage(boolean isAdmin) {
        // Admin rights set the toolbar state through updateToolbarState.
        updateToolbarState(isAdmin);
    }

    @Override
    public void setCurrentHomeCanManage(boolean isAdmin) {
    }

    @Override
    public void resetList() {
        refreshAll();
    }

    @Override
    public void stopRefreshing() {
        hideRefresh();
    }

    @Override
    public void hideNetworkTip() {
        hideTip();
    }

    @Override
    public void updateAvatar() {
        refreshAvatar();
    }

    @Deprecated
    @Override
    public boolean isAttached() {
        // Reports attachment through the fragment's isAdded.
        return isAdded();
    }

    @Override
    public void onNoItems() {
        checkEmpty();
    }

    @Override
    public void clearHomeData() {
    }
}
