/*
 * Shows one page of scenes, either manual (type 0) or automation (type 1), inside
 * HouseSceneFragment's pager. The type and default backgrounds come from the arguments set by the
 * parent's pager adapter. The parent's presenter and refreshing flag are shared, so the parent
 * must be a HouseSceneFragment with its presenter already created. refreshScenes copies the
 * matching list from SceneDataManager and switches between the list and an empty layout. Taps are
 * ignored while the parent shows a refresh, and edit rights come from the current home's admin
 * flag.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.ui.adapter.HomeSceneListAdapter;
import com.tuya.smart.sceneui.R;
import com.tuya.smart.statapi.StatService;

import java.util.ArrayList;
import java.util.List;

public class ManualAndSmartFragment extends BaseFragment {

    private View rootView;
    private LinearLayoutManager layoutManager;
    private Context context;
    private RelativeLayout emptyLayout;
    private TextView noSceneText;
    private TextView addSceneButton;
    private ArrayList<String> defaultBackgrounds = new ArrayList<>();
    private HomeSceneListAdapter sceneAdapter;
    private List<SmartSceneBean> sceneList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ImageView emptyImage;
    private HouseScenePresenter presenter;
    HouseSceneFragment parentFragment;
    private StatService statService;

    /**
     * 0 -> 手动场景
     * 1 -> 自动化场景
     */
    private Integer sceneType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and then reused; the remaining setup, including a new list
        // adapter, runs again on each call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.scene_fragment_manual_smart, container, false);
        }
        statService = (StatService) AppContextProvider.getServiceManager().findService(StatService.class.getName());
        // The cast throws if this page is hosted by any other fragment.
        parentFragment = (HouseSceneFragment) getParentFragment();
        // Bundle.getInt returns 0 when the key is missing, so such a page acts as the manual page;
        // the arguments themselves must be present.
        sceneType = getArguments().getInt("type");
        defaultBackgrounds = getArguments().getStringArrayList("defaultbgs");
        context = getContext();
        initViews();
        initPresenter();
        bindListeners();
        return rootView;
    }


    private void bindListeners() {
        rootView.findViewById(R.id.tv_add_scene).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The page's own type decides what kind of scene is added.
                presenter.addScene(sceneType);
            }
        });

        // A single runnable is shared by all toggles, so removeCallbacks can cancel the pending
        // resume before a new one is posted.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                presenter.setSyncEnabled(true);
            }
        };
        // The Handler is tied to the looper of the thread running onCreateView, which is the main
        // thread for fragment callbacks.
        Handler handler = new Handler();
        sceneAdapter.setManualAndSmartClickListener(new HomeSceneListAdapter.ManualAndSmartClickListener() {
            @Override
            public void onItemClick(int pos, SmartSceneBean sceneBean, TextView tvStatus, TextView btnEdit, CardView cardView) {
                if (!parentFragment.refreshing) {
                    // The home's admin flag is read fresh on each tap.
                    HomeBean homeBean = TuyaHomeSdk.newHomeInstance(AppContextHolder.getCurrentHomeId()).getHomeBean();
                    // A scene with an id is opened, with the admin flag passed along. Without an
                    // id, only admins reach the detail screen. A home not loaded yet grants no rights.
                    if (sceneBean.getId() != null)
                        presenter.openScene(sceneBean, homeBean != null && homeBean.isAdmin());
                    else {
                        if (homeBean != null && homeBean.isAdmin())
                            presenter.showSceneDetail(sceneBean, tvStatus, btnEdit, cardView);
                        else
                            parentFragment.showNotOperatePermission();
                    }
                }
            }

            /**
             * 修改场景使能
             */
            @Override
            public void onSwitchClick(SmartSceneBean sceneBean, int pos) {
                if (!parentFragment.refreshing) {
                    // pause syncing and resume it one second after the last toggle
                    handler.removeCallbacks(runnable);
                    presenter.setSyncEnabled(false);
                    // For example, toggles at 0 ms and 600 ms: the first post is removed, and sync
                    // resumes at 1600 ms.
                    handler.postDelayed(runnable, 1000);
                    // The flag is flipped locally first, so the row redraws before the update
                    // request is sent.
                    sceneBean.setEnabled(!sceneBean.isEnabled());// 取反
                    // A non-null payload lets RecyclerView ask the adapter for a partial rebind of
                    // just that row.
                    sceneAdapter.notifyItemChanged(pos, "sdcsdc");
                    presenter.updateSceneEnabled(sceneBean);
                }
            }

            @Override
            public void onEditClick(int pos, SmartSceneBean sceneBean, TextView tvStatus, TextView btnEdit, ImageView ivImage, CardView cardView) {
                if (!parentFragment.refreshing) {
                    if (statService!=null) {
                        statService.event("22bf0c5652589c4d9bb293da1c3fa9de");
                    }

                    HomeBean homeBean = TuyaHomeSdk.newHomeInstance(AppContextHolder.getCurrentHomeId()).getHomeBean();
                    if (homeBean != null && homeBean.isAdmin()) {
                        // Automation pages (type 1) open the detail view with the card image;
                        // every other type uses the edit button instead.
                        if (sceneType != null && sceneType == 1)
                            presenter.showSceneDetailWithImage(sceneBean, tvStatus, ivImage, cardView);
                        else
                            presenter.showSceneDetail(sceneBean, tvStatus, btnEdit, cardView);
                    } else
                        parentFragment.showNotOperatePermission();
                }
            }
        });
    }

    private void initPresenter() {
        // Requires the parent's initPresenter to have run; both pages share this single presenter.
        presenter = parentFragment.presenter;
        presenter.setDefaultBackgrounds(defaultBackgrounds);
    }


    private void initViews() {
        emptyLayout = rootView.findViewById(R.id.rl_empty);
        recyclerView = rootView.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        sceneAdapter = new HomeSceneListAdapter(context, sceneType);
        recyclerView.setAdapter(sceneAdapter);
        noSceneText = rootView.findViewById(R.id.tv_no_scene);
        addSceneButton = rootView.findViewById(R.id.tv_add_scene);
        emptyImage = rootView.findViewById(R.id.iv_empty);
        // A type other than 0 or 1 keeps the layout's default texts and image.
        if (sceneType.intValue() == 0) {
            noSceneText.setText(R.string.ty_scene_empty_tip);
            addSceneButton.setText(R.string.ty_add_scene_button);
            emptyImage.setImageResource(R.drawable.scene_manual_empty);
        } else if (sceneType.intValue() == 1) {
            noSceneText.setText(R.string.ty_auto_empty_tip);
            addSceneButton.setText(R.string.ty_add_auto_button);
            emptyImage.setImageResource(R.drawable.scene_smart_empty);
        }
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    public void refreshScenes() {
        L.d("pagerTab-bug", "mData.size->" + sceneList.size() + "currentType->" + sceneType);
        sceneList.clear(); //随便清掉，马上就要填充
        // Type 0 loads manual scenes; any other type loads automations.
        if (sceneType == 0)
            sceneList.addAll(SceneDataManager.getInstance().getManualScenes());
        else
            sceneList.addAll(SceneDataManager.getInstance().getAutomationScenes());
        // An empty list shows the empty layout with its add button and hides the list.
        if (sceneList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        sceneAdapter.setData(sceneList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the SceneDataManager singleton whenever this page's view is destroyed, although
        // the other page reads it too.
        SceneDataManager.getInstance().release();
    }

    @Override
    protected String getPageName() {
        return "ManualAndSmartFragment";
    }
}
