/*
 * Loads the scene list for the TV grid and runs scenes after permission and device checks.
 * loadScenes asks SceneDataManager for the list, and on success it posts message 2 to the
 * inherited mHandler; handleMessage then calls view.refreshView. The constructor registers a
 * family-shift observer that reloads scenes when the home changes, and onDestroy unregisters it.
 * executeScene maps checkSceneStatus's code to a toast, and only code 0 runs the scene.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.tv.R;
import com.tuya.smart.scene.tv.view.ISceneTvFragmentView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * @desc Loads the scenes for the TV scene grid and executes them.
 */
public class SceneTvPresenter extends BasePresenter {
    private Context context;
    private ISceneTvFragmentView view;
    private AbsFamilyService familyService;
    private OnFamilyChangeObserver familyChangeObserver = new OnFamilyChangeObserver() {
        @Override
        public void onFamilyShift(long homeId, String name) {
            // A home id of 0 does not trigger a reload.
            if (homeId != 0) {
                loadScenes();
            }
        }
    };

    public SceneTvPresenter(Context context, ISceneTvFragmentView view) {
        this.context = context;
        this.view = view;
        familyService = (AbsFamilyService) AppContextProvider.getServiceManager().findService(AbsFamilyService.class.getName());
        if (familyService != null) {
            familyService.registerFamilyShiftObserver(familyChangeObserver);
        }
    }

    public void loadScenes() {
        SceneDataManager.getInstance().requestSceneList(new SceneCacheDataManager.SceneDataRequestListener() {
            @Override
            public void onSuccess() {
                // Posted rather than calling the view directly, so the refresh runs in
                // handleMessage on mHandler's thread.
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // A failure only shows a toast; the grid keeps its current cards.
                ToastUtil.showToast(AppContextProvider.getAppContext(), errorMsg);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                view.refreshView();
                break;
        }
        // Other message codes fall through to the base class.
        return super.handleMessage(msg);
    }

    public void executeScene(SmartSceneBean sceneBean){
        boolean isAdmin = TuyaHomeSdk.newHomeInstance(AppContextHolder.getCurrentHomeId()).getHomeBean().isAdmin();
        if (isAdmin) {
            int status = checkSceneStatus(sceneBean);
            // -1 means no message: status codes outside 0 to 3 leave it unchanged and nothing is
            // shown, while status -1 shares the removed-devices message with 2.
            int stringId = -1;
            switch (status) {
                case -1:
                    stringId = R.string.ty_smart_scene_all_device_remove;
                    break;
                case 0:
                    stringId = 0;
                    break;
                case 1:
                    stringId = R.string.ty_smart_scene_all_device_offline;
                    break;
                case 2:
                    stringId = R.string.ty_smart_scene_all_device_remove;
                    break;
                case 3:
                    stringId = R.string.ty_smart_scene_all_device_abnor;
                    break;
            }
            // 0 marks a runnable scene; only this branch calls executeScene on the SDK.
            if (stringId == 0) {
                TuyaHomeSdk.newSceneInstance(sceneBean.getId()).executeScene(new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        ToastUtil.showToast(AppContextProvider.getAppContext(), error);
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast(AppContextProvider.getAppContext(), R.string.ty_smart_scene_start_succ);
                    }
                });
            } else if (stringId != -1) {
                ToastUtil.showToast(AppContextProvider.getAppContext(), stringId);
            }
        } else {
            showNotOperateToast();
        }
    }
    @Override
    public void onDestroy() {
        if (familyService != null) {
            familyService.unRegisterFamilyShiftObserver(familyChangeObserver);
        }
        super.onDestroy();
    }

    private void showNotOperateToast() {
        ToastUtil.showMessage(AppContextProvider.getAppContext(), com.tuya.smart.scene.R.string.ty_member_not_operate);
    }

    /**
     * Returns 0 if any action is usable, 1 if only offline devices were found, 2 if only missing
     * devices were found or there are no actions, and 3 if both offline and missing devices were
     * found or the action list is empty.
     */
    public int checkSceneStatus(SmartSceneBean sceneBean) {
        if (sceneBean != null && sceneBean.getActions() != null) {
            boolean isOffline = false;
            boolean hasNoDevice = false;
            boolean isAvailable = false;

            for (SceneTask action : sceneBean.getActions()) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(action.getEntityId());
                String actionExecutor = action.getActionExecutor();
                // These three executors count as available without any device check.
                if (TextUtils.equals(actionExecutor, "ruleEnable")
                        || TextUtils.equals(actionExecutor, "ruleDisable")
                        || TextUtils.equals(actionExecutor, "deviceGroupDpIssue")) {
                    isAvailable = true;
                } else {
                    if (deviceBean == null) {
                        hasNoDevice = true;
                    } else if (!deviceBean.getIsOnline()) {
                        isOffline = true;
                    } else {
                        isAvailable = true;
                    }
                }
            }

            // For example, actions on one offline and one missing device give isOffline and
            // hasNoDevice, so 3; add one online device and the result is 0.
            return isAvailable
                    ? 0
                    : isOffline
                        ? hasNoDevice
                            ? 3
                            : 1
                        : hasNoDevice
                            ? 2
                            : 3;
        }

        // A null bean or a null action list reports 2, the removed-devices case.
        return 2;
    }
}
