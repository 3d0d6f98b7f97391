/*
 * Loads the current home's scene lists through SceneDataManager and tells the ISceneListView to
 * redraw from the cache. Once initData has registered the observer, it reloads whenever the family
 * service reports a home shift. Admin rights are read from the current home's bean on each call,
 * and non-admins get the permission message instead of running, creating or editing scenes. Runs
 * and enable toggles go straight to an SDK scene instance, and their results appear as toasts.
 * onDestroy unregisters the observer and drops the view, and the async callbacks check the view
 * for null before using it.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.main.view.ISceneListView;
import com.tuya.smart.scene.R;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;

/**
 * Scenes and automations of the current home for the classic scene page: loads them into the
 * scene cache, runs manual scenes and turns automations on or off.
 */
public class HouseScenePresenter extends BasePresenter {
    private static final String TAG = "HouseScenePresenter";

    private final Activity activity;
    private ISceneListView view;
    /**
     * Starts empty, and the setter replaces the list by reference but ignores null, so the getter
     * never returns null.
     */
    private ArrayList<String> defaultBackgrounds = new ArrayList<>();
    private AbsFamilyService familyService;
    /**
     * While false, loaded lists are not handed to the view (a switch was just toggled).
     */
    private boolean syncEnabled = true;

    /**
     * Final and created with the presenter, so the same instance is registered in initData and
     * unregistered in onDestroy. A home shift reloads without showing the spinner.
     */
    private final OnFamilyChangeObserver familyObserver = new OnFamilyChangeObserver() {
        @Override
        public void onFamilyShift(long homeId, String name) {
            refreshSceneList(false);
        }
    };

    public HouseScenePresenter(Activity activity, ISceneListView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
    }

    /**
     * Must run before a home shift can trigger a reload; until it is called, shifts are not
     * observed.
     */
    public void initData() {
        familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        if (familyService != null) {
            familyService.registerFamilyShiftObserver(familyObserver);
        }
    }

    /**
     * Shows the cached lists at once, then loads them again.
     */
    public void fetchSceneData() {
        // Draws whatever the cache already holds before the request starts, so the page is not
        // blank while the lists load.
        view.updateSceneList();
        refreshSceneList(true);
    }

    /**
     * showSpinner only controls showRefreshing. hideRefreshing runs on both success and error, so
     * a shift reload with false still hides a spinner left over from an earlier request.
     */
    public void refreshSceneList(boolean showSpinner) {
        if (showSpinner) {
            view.showRefreshing();
        }
        SceneDataManager.getInstance().requestSceneList(new SceneCacheDataManager.SceneDataRequestListener() {
            @Override
            public void onSuccess() {
                // The view is null after onDestroy, so a response that arrives late is dropped.
                if (view == null) {
                    return;
                }
                view.hideRefreshing();
                // With sync off, the spinner still hides but the view keeps what it shows instead
                // of being redrawn from the cache.
                if (syncEnabled) {
                    view.updateSceneList();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (view == null) {
                    return;
                }
                view.hideRefreshing();
                view.showMessageToast(errorMsg);
            }
        });
    }

    private boolean isAdmin() {
        // Builds a home instance for the current home id on each call. A missing bean counts as
        // not admin.
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(AppContextHolder.getCurrentHomeId()).getHomeBean();
        return homeBean != null && homeBean.isAdmin();
    }

    /**
     * No scene editor on this device: members get the permission dialog, admins a log line.
     */
    public void editScenes(int type) {
        if (!isAdmin()) {
            view.showNotOperatePermission();
            return;
        }
        L.i(TAG, "no scene editor for type " + type);
    }

    public void addScene(int type) {
        if (!isAdmin()) {
            view.showNotOperatePermission();
            return;
        }
        L.i(TAG, "no scene creation page for type " + type);
    }

    public void selectScene(SmartSceneBean sceneBean) {
        // The admin check happens here; openScene takes the flag as it is given.
        openScene(sceneBean, isAdmin());
    }

    public ArrayList<String> getDefaultBackgrounds() {
        return defaultBackgrounds;
    }

    public void setDefaultBackgrounds(ArrayList<String> backgrounds) {
        if (backgrounds != null) {
            defaultBackgrounds = backgrounds;
        }
    }

    public void setSyncEnabled(boolean enabled) {
        syncEnabled = enabled;
    }

    /**
     * A manual scene runs (admins only); an automation opens its detail.
     */
    public void openScene(SmartSceneBean sceneBean, boolean isAdmin) {
        // Non-admins are stopped before the scene type is checked, so they cannot open an
        // automation's detail either.
        if (!isAdmin) {
            view.showNotOperatePermission();
            return;
        }
        // At least one condition makes the scene an automation. Null or empty conditions mean a
        // manual scene, which is executed; for example, conditions [] leads to executeScene.
        if (sceneBean.getConditions() != null && !sceneBean.getConditions().isEmpty()) {
            showSceneDetail(sceneBean, null, null, null);
            return;
        }
        TuyaHomeSdk.newSceneInstance(sceneBean.getId()).executeScene(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (view != null) {
                    view.showMessageToast(error);
                }
            }

            @Override
            public void onSuccess() {
                if (view != null) {
                    view.showMessageToast(activity.getString(R.string.ty_smart_scene_start_succ));
                }
            }
        });
    }

    /**
     * No scene detail page on this device: logged.
     */
    public void showSceneDetail(SmartSceneBean sceneBean, TextView tvStatus, TextView btnEdit, CardView cardView) {
        L.i(TAG, "no scene detail page for " + sceneBean.getId());
    }

    public void showSceneDetailWithImage(SmartSceneBean sceneBean, TextView tvStatus, ImageView ivImage, CardView cardView) {
        // The image view is not passed on, and the edit-button slot gets null.
        showSceneDetail(sceneBean, tvStatus, null, cardView);
    }

    /**
     * Sends the bean's (already flipped) state; on failure the flip is undone and the lists redrawn.
     */
    public void updateSceneEnabled(final SmartSceneBean sceneBean) {
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // The flip is undone even after onDestroy; only the toast and the redraw are
                // skipped.
                sceneBean.setEnabled(!sceneBean.isEnabled());
                if (view != null) {
                    view.showMessageToast(error);
                    view.updateSceneList();
                }
            }

            // On success the bean already holds the new state, so there is nothing to revert or
            // redraw.
            @Override
            public void onSuccess() {
            }
        };
        // For example, a switch turned on makes isEnabled true, so enableScene is sent; if it
        // fails, enabled goes back to false and the list is redrawn.
        if (sceneBean.isEnabled()) {
            TuyaHomeSdk.newSceneInstance(sceneBean.getId()).enableScene(sceneBean.getId(), callback);
        } else {
            TuyaHomeSdk.newSceneInstance(sceneBean.getId()).disableScene(sceneBean.getId(), callback);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops further shift reloads, and clearing view makes in-flight
        // callbacks return early.
        if (familyService != null) {
            familyService.unRegisterFamilyShiftObserver(familyObserver);
        }
        view = null;
        super.onDestroy();
    }
}
