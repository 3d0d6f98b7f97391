/*
 * Shows the manual scenes on TV as a four-column grid, with one card per scene, and runs a scene
 * when its card is clicked. getInstance keeps a single fragment until releaseInstance drops it.
 * The static presenter is created by attachPresenter, which also starts loading scenes. When
 * loading succeeds, the presenter calls refreshView, which rebuilds the cards from
 * SceneDataManager. onCreate builds the grid first and then shows any scenes already cached.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.tv.R;
import com.tuya.smart.scene.tv.view.ISceneTvFragmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc Vertical grid fragment listing the scenes on TV.
 */
public class SceneTvFragment extends BaseSceneGridFragment implements BrowseSupportFragment.MainFragmentAdapterProvider, ISceneTvFragmentView {

    /**
     * Static, so it is shared by every instance; attachPresenter must run before a card is
     * clicked, because the click handler uses it.
     */
    private static SceneTvPresenter presenter;
    private final int columnCount = 1;
    private ArrayObjectAdapter adapter;
    /**
     * Overrides the base adapter via getMainFragmentAdapter(), so this object, not the base class's, is registered in
     * onViewCreated.
     */
    private BrowseSupportFragment.MainFragmentAdapter mainFragmentAdapter = new BrowseSupportFragment.MainFragmentAdapter(this) {
        @Override
        public void setEntranceTransitionState(boolean entranceTransitionState) {
            setEntranceState(entranceTransitionState);
        }
    };
    private static SceneTvFragment instance = null;

    public SceneTvFragment() {
    }

    /**
     * Creates the fragment lazily and returns the same object until releaseInstance clears it.
     */
    public static SceneTvFragment getInstance() {
        if (instance == null) {
            instance = new SceneTvFragment();
            Bundle args = new Bundle();
            instance.setArguments(args);
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before showScenes, which returns early while adapter is still null.
        setupGrid();

        List<SmartSceneBean> sceneBeans = SceneDataManager.getInstance().getManualScenes();
        if (sceneBeans != null && !sceneBeans.isEmpty()) {
            showScenes(sceneBeans);
        }

        // The host is told the data is ready only once the fragment has been attached to one.
        if (getMainFragmentAdapter() != null && getMainFragmentAdapter().getFragmentHost() != null) {
            getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        }
    }

    public static void attachPresenter(Activity activity, Fragment fragment) {
        // Fragments that do not implement the view interface get no presenter.
        if (fragment instanceof ISceneTvFragmentView) {
            presenter = new SceneTvPresenter(activity, (ISceneTvFragmentView) fragment);
            presenter.loadScenes();
        }
    }

    public static void reloadScenes() {
        if (presenter != null) {
            presenter.loadScenes();
        }
    }

    public static void releaseInstance() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

        instance = null;
    }

    private void setupGrid() {
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_SMALL);
        // Four cards per row.
        gridPresenter.setNumberOfColumns(4);
        setGridPresenter(gridPresenter);

        adapter = new ArrayObjectAdapter(new ScenePresenterSelector());
        setAdapter(adapter);
        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder cardViewHolder, Object item,
                                      RowPresenter.ViewHolder rowViewHolder, Row row) {
                CardItem cardItem = (CardItem) item;

                // The image URL field carries the scene id set in showScenes; a card with an empty
                // id ignores clicks.
                String sceneId = cardItem.getImageUrl();
                if (!TextUtils.isEmpty(sceneId)) {
                    // The scene is looked up again at click time; if it is no longer cached, a
                    // not-exist toast is shown instead.
                    SmartSceneBean sceneBean = SceneDataManager.getInstance().getScene(sceneId);
                    if (sceneBean != null) {
                        presenter.executeScene(sceneBean);
                    } else {
                        ToastUtil.showToast(getContext(), R.string.scene_not_exist);
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public BrowseSupportFragment.MainFragmentAdapter getMainFragmentAdapter() {
        return mainFragmentAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshView() {
        List<SmartSceneBean> sceneList = SceneDataManager.getInstance().getManualScenes();
        showScenes(sceneList);
    }

    private void showScenes(List<SmartSceneBean> scenes) {
        // The list can answer before onCreate; onCreate then shows the cached scenes.
        if (adapter == null) {
            return;
        }
        // The grid is cleared before refilling, so a null list leaves it empty.
        adapter.clear();

        if (scenes != null) {
            List<CardItem> cardsItems = new ArrayList<>();
            for (SmartSceneBean scene : scenes) {
                CardItem cardItem = new CardItem();
                cardItem.setLink(scene.getBackground());
                cardItem.setTitle(scene.getName());
                cardItem.setImageUrl(scene.getId());
                cardsItems.add(cardItem);
            }
            // For example, three scenes give three cards at positions 0, 1 and 2, in list order.
            adapter.addAll(0, cardsItems);
        }
    }
}
