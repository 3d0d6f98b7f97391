package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.PageRow;

import com.tuya.homepage.view.tv.R;
import com.tuya.homepage.view.tv.activity.SettingsActivity;
import com.tuya.homepage.view.tv.view.IHomeTabLauncherView;
import com.tuya.smart.android.base.TuyaSmartSdk;

public class HomeTabFragment extends BrowseSupportFragment implements IHomeTabLauncherView {

    /**
     * Static, so every instance writes the same flag. It is reread from isShowingHeaders() both when a header
     * transition starts and when it ends.
     */
    public static boolean headersVisible = true; //对外可见的当前行首界面是否展示的状态
    private BackgroundManager backgroundManager;

    private HomeRowFragmentFactory fragmentFactory;
    private ArrayObjectAdapter tabAdapter;

    private String familyName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupBrowseView();
        setupTabs();

        backgroundManager = BackgroundManager.getInstance(getActivity());
        if (!backgroundManager.isAttached()) {
            backgroundManager.attach(getActivity().getWindow());
        }

        // Created after backgroundManager is set up, because the factory takes the manager as an
        // argument.
        fragmentFactory = new HomeRowFragmentFactory(backgroundManager, getActivity(), this);
        // Registers the factory for PageRow rows, which are the only row type addDefaultTabs adds.
        getMainFragmentRegistry().registerFragment(PageRow.class, fragmentFactory);
    }

    private void setupBrowseView() {
        setHeadersState(HEADERS_ENABLED);
        setTitle("");
        setHeadersTransitionOnBackEnabled(true);
        setBrandColor(getResources().getColor(R.color.tv_home_bg_color));
        setOnSearchClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // familyName stays null until showFamilyName runs. A click before that passes a null
                // "family_name" to settings.
                bundle.putString("family_name",familyName);
                SettingsActivity.jump(getActivity(), bundle);
            }
        });
        setBrowseTransitionListener(new BrowseSupportFragment.BrowseTransitionListener() {
            @Override
            public void onHeadersTransitionStart(boolean withHeaders) {
                super.onHeadersTransitionStart(withHeaders);
                headersVisible = isShowingHeaders();
            }

            @Override
            public void onHeadersTransitionStop(boolean withHeaders) {
                super.onHeadersTransitionStop(withHeaders);
                headersVisible = isShowingHeaders();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getProgressBarManager().setRootView((ViewGroup) view);
    }

    private void setupTabs() {
        tabAdapter = new ArrayObjectAdapter(new ListRowPresenter());

        setAdapter(tabAdapter);
        addDefaultTabs();
    }

    private void addDefaultTabs() {
        // The first constructor argument is 1 for the scene tab and 2 for the device tab. Scene is
        // added first, so it shows first.
        HeaderItem sceneHeader = new HeaderItem(1, getActivity().getResources().getString(R.string.homepage_tab_scene));
        PageRow sceneRow = new PageRow(sceneHeader);
        tabAdapter.add(sceneRow);

        HeaderItem deviceHeader = new HeaderItem(2, getActivity().getResources().getString(R.string.homepage_tab_device));
        PageRow deviceRow = new PageRow(deviceHeader);
        tabAdapter.add(deviceRow);
    }

    @Override
    public void showFamilyName(String familyName) {
        this.familyName = familyName;
        // The name is kept for the settings click and also shown as the title.
        setTitle(familyName);
        TuyaSmartSdk.getEventBus().post(new TitleHolder(familyName));
    }

    @Override
    public void showLoading() {
        LoadingDialogs.showFullPage(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingDialogs.dismissFullPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        backgroundManager = null;
        // fragmentFactory is always set in onCreate, so it is non-null by the time this runs.
        fragmentFactory.release();
    }
}
