package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.BrowseSupportFragment;

import com.tuya.homepage.view.tv.R;
import com.tuya.homepage.view.tv.activity.SettingsActivity;
import com.tuya.homepage.view.tv.view.IHomeTabLauncherView;

public class HomeTabFragment extends BrowseSupportFragment implements IHomeTabLauncherView {

    /**
     * Static, so every instance writes the same flag. It is reread from q() both when a header
     * transition starts and when it ends.
     */
    public static boolean headersVisible = true; //对外可见的当前行首界面是否展示的状态
    private hd barHelper;

    private HomeRowFragmentFactory tabPresenter;
    private iu tabAdapter;

    private String familyName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupBrowseView();
        setupTabs();

        barHelper = hd.a(getActivity());
        if (!barHelper.f()) {
            barHelper.a(getActivity().getWindow());
        }

        // Created after barHelper is set up, because the factory takes the helper as an argument.
        tabPresenter = new HomeRowFragmentFactory(barHelper, getActivity(), this);
        // Registers the factory for jz rows, which are the only row type addDefaultTabs adds.
        o().a(jz.class, tabPresenter);
    }

    private void setupBrowseView() {
        f(1);
        a((CharSequence) "");
        d(true);
        b(getResources().getColor(R.color.tv_home_bg_color));
        a(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // familyName stays null until showMessage runs. A click before that passes a null
                // "family_name" to settings.
                bundle.putString("family_name",familyName);
                SettingsActivity.jump(getActivity(), bundle);
            }
        });
        a(new BrowseSupportFragment.b() {
            @Override
            public void a(boolean expand) {
                super.a(expand);
                headersVisible = q();
            }

            @Override
            public void b(boolean expand) {
                super.b(expand);
                headersVisible = q();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        i().a((ViewGroup) view);
    }

    private void setupTabs() {
        tabAdapter = new iu(new jw());

        a(tabAdapter);
        addDefaultTabs();
    }

    private void addDefaultTabs() {
        // The first constructor argument is 1 for the scene tab and 2 for the device tab. Scene is
        // added first, so it shows first.
        jn sceneHeader = new jn(1, getActivity().getResources().getString(R.string.homepage_tab_scene));
        jz sceneRow = new jz(sceneHeader);
        tabAdapter.b(sceneRow);

        jn deviceHeader = new jn(2, getActivity().getResources().getString(R.string.homepage_tab_device));
        jz deviceRow = new jz(deviceHeader);
        tabAdapter.b(deviceRow);
    }

    @Override
    public void showMessage(String message) {
        familyName = message;
        // The message is kept for the settings click and also shown as the title.
        a((CharSequence) message);
    }

    @Override
    public void showEmptyState() {
        LoadingDialogs.showFullPage(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingDialogs.dismissFullPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        barHelper = null;
        // tabPresenter is always set in onCreate, so it is non-null by the time this runs.
        tabPresenter.release();
    }
}
