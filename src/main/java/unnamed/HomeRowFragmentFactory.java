/*
 * Supplies the fragment for each header row of a leanback browse screen. Header id 1 maps to a
 * scene fragment obtained from the scene service, id 2 maps to a HomeListFragment of device rows,
 * and any other id is rejected. The device-row fragment is created eagerly in the constructor,
 * while the scene fragment is created and initialized on first request; both are then reused.
 * release tears both down.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.Row;

import com.tuya.homepage.view.tv.view.IHomeTabLauncherView;
import com.tuya.smart.scene.api.SceneTVDataService;

public class HomeRowFragmentFactory extends BrowseSupportFragment.FragmentFactory {
    private HomeListFragment rowsFragment;
    private Fragment sceneFragment;
    private final BackgroundManager backgroundManager;
    private Activity activity;
    private SceneTVDataService sceneService;
    private IHomeTabLauncherView homeTabView;

    public HomeRowFragmentFactory(BackgroundManager backgroundManager, Activity activity, IHomeTabLauncherView homeTabView) {
        super();

        this.backgroundManager = backgroundManager;
        this.activity = activity;
        this.homeTabView = homeTabView;
        // Looked up through the service locator; createFragment and release call into it, so it
        // must resolve to a non-null service.
        this.sceneService = (SceneTVDataService) ServiceLocator.getInstance().findService(SceneTVDataService.class.getName());
        ensureRowsFragment();
        backgroundManager.setDrawable(null);
    }

    private void ensureRowsFragment() {
        if (rowsFragment == null) {
            rowsFragment = new HomeListFragment();
            HomeListFragment.start(activity, rowsFragment);
            rowsFragment.setTabLauncherView(homeTabView);
            rowsFragment.bindActivity(activity);
            // Loading is shown only after the fragment has been started and bound to the activity
            // and the tab view.
            homeTabView.showLoading();
        }
    }

    @Override
    public Fragment createFragment(Object row) {
        Row homeRow = (Row)row;
        Fragment fragment = null;

        if (homeRow.getHeaderItem().getId() == 1) {
            if (sceneFragment == null) {
                sceneFragment = sceneService.getSceneFragment();
                sceneService.sceneDataInit(activity, sceneFragment);
            }
            fragment = sceneFragment;
        } else {
            if (homeRow.getHeaderItem().getId() != 2) {
                throw new IllegalArgumentException(String.format("Invalid row %s", row));
            }
            ensureRowsFragment();
            fragment = rowsFragment;
        }

        return fragment;
    }

    public void release() {
        rowsFragment.clearLoader();
        sceneService.sceneDataDestroy();
    }

}
