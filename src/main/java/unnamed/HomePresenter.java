/*
 * Drives the home page. It turns handler messages, event-bus events and family and homepage
 * service callbacks into view updates, model refreshes and panel launches. Views sit behind a
 * HomeListBroadcaster seeded with the constructor's view, and the home, rooms and items shown are
 * read from the model, which is given mHandler. A refresh arms a 15-second timeout message, 10214,
 * which the success and failure cases cancel. Group jumps travel as a delayed 10212 message
 * carrying a Long. Everything registered in the constructor is unregistered in onDestroy, which
 * must run to detach this presenter from the bus and services.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;

import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExAdapter;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.api.listener.OnFamilyCompleteListener;
import com.tuya.smart.family.api.listener.OnLeaveFamilyListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.homepage.api.HomepageServiceListener;
import com.tuya.smart.homepage.model.IHomepageModel;
import com.tuya.smart.homepage.presenter.IClientListPresenter;
import com.tuya.smart.homepage.presenter.IRouterPresenter;
import com.tuya.smart.homepage.service.HomepageServiceImpl;
import com.tuya.smart.homepage.view.api.IHomeListView;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.event.GroupDeviceJumpEvent;
import com.tuyasmart.stencil.event.MyDeviceUpdateEvent;
import com.tuyasmart.stencil.event.OpenDevControlPanelEvent;
import com.tuyasmart.stencil.event.PersonalInfoEvent;
import com.tuyasmart.stencil.event.type.DevControlPanelEventModel;
import com.tuyasmart.stencil.event.type.GroupDeviceJumpEventModel;
import com.tuyasmart.stencil.event.type.MyDeviceListUpdateModel;
import com.tuyasmart.stencil.event.type.PersonalInfoEventModel;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomePresenter extends BasePresenter implements NetWorkStatusEvent, HomepageServiceListener, IClientListPresenter, GroupDeviceJumpEvent, MyDeviceUpdateEvent, OpenDevControlPanelEvent, PersonalInfoEvent {
    private static final String TAG = "HomePagePresenterlulu";

    /**
     * When the user confirms one of the dialogs shown here, no further action is taken.
     */
    private FamilyDialogUtils.ConfirmListener confirmListener = new FamilyDialogUtils.ConfirmListener() {
        @Override
        public void onConfirmClick() {
        }
    };
    /**
     * All view calls go through this broadcaster, never to the constructor's view directly.
     */
    private HomeListBroadcaster listViews;
    private IRouterPresenter routerPresenter;
    private Activity activity;
    /**
     * Also handed to the model, and used by BleLocatePresenter for its permission request.
     */
    protected CheckPermissionUtils permissionUtils;
    private IHomepageModel homepageModel;
    private final DpParser dataParser;
    private AbsPanelCallerService panelCallerService;
    private AbsFamilyService familyService;
    private HomepageServiceImpl homepageService;
    private AbsFamilyBusinessService familyBusinessService;
    /**
     * Registered in the constructor only when the family service exists, and unregistered in
     * onDestroy under the same check.
     */
    private OnFamilyChangeExObserver familyShiftObserver = new OnFamilyChangeExAdapter() {
        @Override
        public void onFamilyAdded(boolean isNew) {
            // A family was just added, so any pending load-timeout toast is cancelled.
            mHandler.removeMessages(10214);
            AbsFamilyBusinessService service = (AbsFamilyBusinessService) ServiceLocator.getInstance().getService(AbsFamilyBusinessService.class.getName());
            if (service != null && !service.noFamilyActivityInTop()) { // don't take effort when family page not showing
                // Finishes the activity by its local class name before the router handles the
                // added family.
                ActivityUtils.finishActivity(activity.getLocalClassName());
                routerPresenter.onFamilyAdded(isNew);
            }
        }

        @Override
        public void onFamilyShift(long homeId, String homeName) {
            // Acts only when homeId differs from the model's home id. The views get clearHomeData()
            // and then resetList() before the model switches to homeId.
            if (homeId != homepageModel.getHomeId()) {
                // Before leaving the old home, a meshAction route with action destroyMeshScan is
                // sent.
                RouteOpener.open(RouteOpener.begin(activity, "meshAction").put("action", "destroyMeshScan"));
                listViews.clearHomeData();
                listViews.resetList();
                homepageModel.switchHome(homeId);
            }
        }

        @Override
        public void onHomeListChanged(List<HomeBean> allHomeList, HomeBean newCurrent) {
            // setCanManage gets a flag computed against the whole home list; setCurrentHomeCanManage
            // gets one computed from newCurrent alone.
            boolean currentCanManage = FamilyUtils.canManage(activity, allHomeList, newCurrent);
            listViews.setCanManage(currentCanManage);

            boolean newCurrentCanManage = FamilyUtils.canManage(activity, newCurrent);
            listViews.setCurrentHomeCanManage(newCurrentCanManage);
        }

        @Override
        public void onRemovedFromFamily(long targetId, String targetName, boolean isNew) {
            // A removal flagged as new shows no dialog. Otherwise the message is formatted with
            // targetName.
            if (!isNew) {
                FamilyDialogUtils.showConfirmDialog(activity,
                        "", ResourceUtils.getString(AppContextProvider.getContext(), R.string.ty_remove_out_family, targetName)
                        , confirmListener);
            }
        }

        @Override
        public void onFamilyDissolved() {
        }

        @Override
        public void onCurrentHomeRenamed(String targetName) {
            listViews.updateHomeName(targetName);
        }
    };

    private OnFamilyCompleteListener familyCompleteListener = new OnFamilyCompleteListener() {
    };

    private OnLeaveFamilyListener leaveFamilyListener = new OnLeaveFamilyListener() {

    };

    private CacheCleaner cacheCleaner;

    public HomePresenter(Activity activity, IHomeListView listView) {
        super(activity);
        TuyaSdk.getEventBus().register(this);
        this.activity = activity;
        this.listViews = new HomeListBroadcaster();
        // Id 0 with a null filter means the constructor's view gets unfiltered data; any later
        // addEntry with id 0 would be ignored.
        this.listViews.addEntry(0, listView, null);
        this.routerPresenter = new RouterPresenterImpl(this.activity);
        permissionUtils = new CheckPermissionUtils(this.activity);
        // The model is handed mHandler and the permission helper, so permissionUtils must be built
        // first.
        homepageModel = new DeviceControlModel(activity.getBaseContext(), this.activity, mHandler, permissionUtils);
        dataParser = new DpParser(activity);
        panelCallerService = (AbsPanelCallerService) ServiceLocator.getInstance().getService(AbsPanelCallerService.class.getName());
        familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        // Each located service is optional. A missing one just means nothing is registered, and
        // later uses such as onDestroy, openPanel and syncHomeId check for null.
        if (familyService != null) {
            familyService.registerFamilyShiftObserver(familyShiftObserver);
        }
        homepageService = (HomepageServiceImpl) ServiceLocator.getInstance().getService(AbsHomepageService.class.getName());
        if (homepageService != null) {
            // The cast requires the located homepage service to be a HomepageServiceImpl.
            // onDestroy calls that service's onDestroy rather than clearing this listener.
            homepageService.setHomepageServiceListener(this);
        }
        familyBusinessService = (AbsFamilyBusinessService) ServiceLocator.getInstance().getService(AbsFamilyBusinessService.class.getName());
        if (familyBusinessService != null) {
            familyBusinessService.registerFamilyCompleteListener(familyCompleteListener);
            familyBusinessService.registerLeaveFamilyListener(leaveFamilyListener);
        }
        cacheCleaner = new CacheCleaner();

        boolean isChanged = LanguageChecker.isChanged(activity);
        L.d(TAG, "app language changed : " + isChanged);
        // The language-change result is logged, and a tracking event is sent only when it reports
        // a change.
        if (isChanged) {
            EventTracker.track("4f472f9159e7fb624bc1dc388fe0951f");
        }
    }

    @Override
    public void onFamilyDevsChanged() {
        // The list is reset before the model refresh, so stale items are cleared before new data
        // arrives.
        listViews.resetList();
        homepageModel.refreshDevices();
    }

    @Override
    public void onNetChangedUpdateCache() {
        homepageModel.refreshFromCache();
    }

    @Override
    public void onEvent(NetWorkStatusEventModel eventModel) {
        boolean isAvailable = eventModel.isAvailable();
        // Every network event updates the tip, but only a return to availability notifies the
        // model.
        applyNetworkState(isAvailable);
        if (isAvailable) {
            homepageModel.onNetworkBack();
        }
    }

    @Override
    public void onEvent(GroupDeviceJumpEventModel eventModel) {
        long groupId = eventModel.getGroupId();
        Message message = Message.obtain();
        // The group id is boxed to a Long in obj, matching the (long) cast in the 10212 case; the
        // panel opens after 1000 ms.
        message.obj = groupId;
        message.what = 10212;
        mHandler.sendMessageDelayed(message, 1000);
    }

    @Override
    public void onRoomRelationChanged() {
        listViews.resetList();
        homepageModel.refreshDevices();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 12340 with result code -2 returns to the root activity; any other result is
        // ignored.
        if (requestCode == 12340 && resultCode == -2) {
            ActivityUtils.backToRoot();
        }
    }

    public void checkNetwork() {
        boolean isAvailable = NetworkUtils.isNetworkAvailable(activity);
        applyNetworkState(isAvailable);
    }

    public void cancelPanelCall() {
        if (panelCallerService != null) {
            panelCallerService.cancel();
        }
    }


    /**
     * textRes is used only on the unavailable path, so the -1 passed when available is never
     * shown.
     */
    private void showNetworkState(boolean isAvailable, int textRes) {
        if (isAvailable) {
            listViews.hideNetworkTip();
        } else {
            listViews.showNetworkTip(textRes);
        }
    }

    private boolean applyNetworkState(boolean isAvailable) {
        if (isAvailable) {
            showNetworkState(true, -1);
        } else {
            showNetworkState(false, com.tuyasmart.stencil.R.string.ty_no_net_info);
        }
        // Always false, and no caller here reads the result.
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Anything other than a full grant for code 222 takes the else branch. It shows a toast
        // and stores the flag that makes BleLocatePresenter's 9092 stop asking.
        if (requestCode == 222
                && permissionUtils.isAllGranted(permissions, grantResults)) {
            // Scans with the model's own has-BLE-devices flag and true.
            homepageModel.scanBle(homepageModel.hasBleDevices(), true);
        } else {
            ToastUtil.showToastMessage(activity, R.string.ty_ble_permission_tip);
            PreferenceUtils.putBoolean("HAS_CHOOSE_PROHIBIT_BLE_LOCATE", true);
        }
    }

    /**
     * Handles 9091. Refresh and header are stopped and the timeout cancelled before data is
     * pushed. msg.obj must be a non-null Long, or the unboxing cast throws.
     */
    private void updateDeviceList(Message msg) {
        listViews.stopRefreshing();//先隐藏loading动画
        listViews.showHeader(false);//隐藏没有配好的button
        mHandler.removeMessages(10214);
        L.e(TAG, "updateDeviceList " + homepageModel.getItems().size());
        listViews.showHomeData(homepageModel.getHome(), homepageModel.getRooms(), homepageModel.getItems());
        if (familyService != null) {
            listViews.updateHomeName(familyService.getCurrentHomeName());
        }
        long openGroup = (long) msg.obj;
        // The model maps the group id from the message to a group to reopen, or -1 for none.
        long containingGroup = homepageModel.getGroupToReopen(openGroup);
        // -1 means there is nothing to reopen. Otherwise 10212 opens containingGroup after 500 ms,
        // and because 10212 casts msg.obj to long, that message must carry a Long.
        if (containingGroup != -1) {
            mHandler.sendMessageDelayed(MessageBuilder.build(10212, containingGroup), 500);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 9091: {
                updateDeviceList(msg);
                break;
            }
            // open a group panel
            case 10212: {
                openGroup((long) msg.obj);
                break;
            }
            // Load failure: spinner stopped and timeout cancelled. A non-null result shows its
            // error as a toast unless its code equals that one string. A null or empty item list
            // then gets onNoItems.
            case 9093: {
                listViews.stopRefreshing();
                mHandler.removeMessages(10214);
                Result result = (Result) msg.obj;
                if (result != null && !"11100123".equals(result.getErrorCode())) {
                    listViews.showToast(result.getError());
                }
                if (homepageModel.getItems() == null || homepageModel.getItems().isEmpty()) {
                    listViews.onNoItems();
                }
                break;
            }
            case 9094: {
                // obj must be a non-null Boolean; this case and 9095 unbox it directly.
                listViews.setCanManage((Boolean) msg.obj);
                break;
            }
            case 9095: {
                listViews.setCurrentHomeCanManage((Boolean) msg.obj);
                break;
            }
            // loading took too long
            case 10214: {
                listViews.showToast(R.string.load_error);
                listViews.stopRefreshing();
                // showHeader(true) brings back what updateDeviceList hides with showHeader(false).
                listViews.showHeader(true);
                break;
            }
            default: {
                return super.handleMessage(msg);
            }
        }
        // Every handled case returns true; unhandled codes fall through to the base presenter.
        return true;
    }


    private void openGroup(long groupId) {
        // An id unknown to the SDK's data instance yields null and nothing opens.
        GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (group != null) {
            openPanel(group);
        }

    }

    public void reloadData() {
        homepageModel.reload();
    }

    public void openHomeManage() {
        routerPresenter.openHomeManage();
    }

    public void refreshAll() {
        // Resets the list before loadAll. Like refreshDevices, it arms the load timeout
        // afterwards.
        listViews.resetList();
        homepageModel.loadAll();
        startLoadTimeout();
    }

    public void refreshDevices() {
        homepageModel.refreshDevices();
        startLoadTimeout();
    }

    private void startLoadTimeout() {
        // Removing first keeps at most one timeout pending, so each new refresh restarts the full
        // 15 × 1000 = 15000 ms window.
        mHandler.removeMessages(10214);
        mHandler.sendEmptyMessageDelayed(10214, 15 * 1000);
    }

    /**
     * Never reset, so it counts misses for the presenter's whole life.
     */
    private int retryCount = 0;

    /**
     * Every miss counts, and the first of each three calls refreshFromCache().
     */
    public void onItemClick(HomeItemUIBean uiBean) {
        Object bean = homepageModel.getDeviceOrGroupBean(uiBean);

        if (bean != null) {
            openPanel(bean);
            EventTracker.track("4f3nbUVR1c9H3ofCcpRen");
        } else if (retryCount++ % 3 == 0) {
            homepageModel.refreshFromCache();
        }
    }

    private void openPanel(Object bean) {
        // A null bean or a missing panel service returns quietly.
        if (bean == null || panelCallerService == null) {
            return;
        }
        if (bean instanceof GroupBean) {
            panelCallerService.goPanel(activity, (GroupBean) bean, homepageModel.isAdmin());
        } else if (bean instanceof DeviceBean) {
            DeviceBean device = (DeviceBean) bean;
            // A Bluetooth device whose product lacks Wi-Fi gets a toast instead of a panel. A
            // device with a null product bean still opens. Beans of other types are ignored.
            if (device.isBluetooth() && device.getProductBean() != null && !device.getProductBean().hasWifi()) {
                ToastUtil.showToast(activity, R.string.panelcaller_device_not_supported);
                return;
            }
            panelCallerService.goPanel(activity, device);
        }
    }

    public void applyClientDp(ClientDpUiBean uiBean) {
        ClientDpHelper.apply(uiBean, homepageModel.isAdmin());
    }

    public void applyClientDpList(List<ClientDpUiBean> uiBeanList) {
        ClientDpHelper.applyList(uiBeanList, homepageModel.isAdmin());
    }

    public void onSwitchClick(HomeItemUIBean uiBean) {
        ClientDpHelper.apply(uiBean, homepageModel.isAdmin());

        // Only home id, device id, group flag and type 0 are set. Task mode and task flag keep
        // whatever a new SwitchParams holds.
        SwitchParams params = new SwitchParams();
        params.setHomeId(homepageModel.getHomeId());
        params.setDevId(uiBean.getId());
        params.setGroup(uiBean.isGroup());
        params.setType(0);
        EventTracker.track("edffd7f343789da1ff93a0e4277aacd8");

        dispatchSwitch(params, uiBean);

    }

    public void dispatchSwitch(SwitchParams params, HomeItemUIBean uiBean) {
        // Only type 0 is acted on; any other type does nothing.
        if (params.getType() == 0) {
            switchDevice(uiBean, params.getDevId(), params.isTaskMode(), params.isTaskFlag());
        }
    }

    /**
     * uiId holds what dispatchSwitch passes from params.getDevId(), which is the item's id.
     */
    private void switchDevice(HomeItemUIBean item, String uiId, boolean isTaskMode, boolean switchState) {
        IClientParseBean dpParseBean = dataParser.parseClient(uiId);
        if (dpParseBean != null) {
            // Drops the first four characters of the item id to get the device id, so an id
            // shorter than four characters throws here.
            String deviceId = item.getId().substring(4);
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
            IDpParseBean switchDpParseBean = dpParseBean.getSwitchDpParseBean();
            if (switchDpParseBean == null) {
                ToastUtil.showToastMessage(activity.getBaseContext(), "This device is not supported. Please use the mobile version.");
                return;
            }
            // This dp string is what gets sent directly or handed to the setting task.
            String data = switchDpParseBean.getDps();
            if (isTaskMode) {
                startDpTask(uiId, data, switchState);
            } else {
                setDpValue(uiId, data);

            }
        } else {
            L.d(TAG, "onSwitchClick can not found data.");
        }
        // Tracked only when switchDevice does not return early, including when parsing found no
        // data.
        EventTracker.track("4YxsLvpijz4jH03KzlWfg");
    }

    private void setDpValue(String uiId, String data) {
        int result = dataParser.sendDp(uiId, data);
        // Only -2 produces feedback, the wrong-environment toast; any other result is ignored
        // here.
        if (-2 == result) {
            ToastUtil.showToast(activity, com.tuyasmart.stencil.R.string.env_wrong_tip);
        }
    }

    private void startDpTask(String uiId, String data, boolean isOn) {
        // The task is started with the group id that the parser derives from the same uiId.
        new DpSettingTask(activity, dataParser, data, uiId, isOn).start(
                dataParser.groupIdOf(uiId));
    }


    public void toggleSubItems(HomeItemUIBean uiBean) {
        // Passes the negation of the current flag, so each call flips whether all sub-items show.
        homepageModel.showAllSubItems(null, uiBean, !uiBean.isShowAllSubItems());
        EventTracker.track("6dfa046915ea3795c8b7c349e0ed380d");
    }

    @Override
    public void onEventMainThread(DevControlPanelEventModel event) {
        // The lookup runs on a background task, because the device may not be known yet when the
        // event arrives.
        OpenPanelTask task = new OpenPanelTask(activity, event.getGwId());
        task.execute();
    }


    @Override
    public void onEvent(PersonalInfoEventModel eventModel) {
        listViews.updateAvatar();
    }

    @Override
    public void onDestroy() {
        // Parent teardown first, then the panel service, the model, the service registrations, and
        // the event bus last.
        super.onDestroy();
        if (panelCallerService != null) {
            panelCallerService.onDestroy();
        }
        if (null != homepageModel) {
            // The cache is cleared only when both hasBleDevices() and isSessionEnded() hold, and before the
            // model's own onDestroy runs.
            if (homepageModel.hasBleDevices() && homepageModel.isSessionEnded()) {
                cacheCleaner.clear();
            }
            ((BaseModel) homepageModel).onDestroy();
        }
        if (familyService != null) {
            familyService.unRegisterFamilyShiftObserver(familyShiftObserver);
        }
        if (homepageService != null) {
            homepageService.onDestroy();
        }
        if (familyBusinessService != null) {
            familyBusinessService.unregisterFamilyCompleteListener(familyCompleteListener);
            familyBusinessService.unregisterLeaveFamilyListener(leaveFamilyListener);
        }

        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEventMainThread(MyDeviceListUpdateModel eventModel) {
        homepageModel.refreshFromCache();
    }

    public void onAddRoomClick() {
        EventTracker.track("2ec6bf7d398f63b1bab56d5746bf1549");
        // Non-admins get a no-permission dialog instead of the add-room screen.
        if (homepageModel.isAdmin()) {
            routerPresenter.openAddRoom();
        } else {
            FamilyDialogUtils.showConfirmDialog(activity,
                    activity.getString(R.string.ty_room_none_permission_title),
                    activity.getString(R.string.ty_room_none_permission_tip)
                    , confirmListener);
        }
    }

    public void onRoomSortClick() {
        EventTracker.track("d077b17f40473eecb363881a6404faec");
        routerPresenter.openRoomSort();
    }

    public void onManageClick() {
        if (homepageModel.isAdmin()) {
            routerPresenter.openManage();
        } else {
            FamilyDialogUtils.showConfirmDialog(activity,
                    activity.getString(R.string.ty_member_not_operate),
                    activity.getString(R.string.ty_contact_manager)
                    , confirmListener);
        }
    }

    public void onHomeSettingClick() {
        routerPresenter.openHomeSetting();
    }

    public void onAddHomeClick() {
        routerPresenter.openAddHome();
    }

    public void onAddDeviceClick() {
        EventTracker.track("3e9c21353d80a01330171d2c63fc1492");
        routerPresenter.openAddDevice(homepageModel.getHomeId());
    }

    public void refreshCurrentHome() {
        EventTracker.track("3e001bec6c2c38a5f65d04a164af63d9");
        homepageModel.refreshCurrentHome();
    }

    public HomeInfo getHomeData() {
        return homepageModel.getHome();
    }

    public void syncHomeId() {
        // Without the family service, the router is synced with home id 0.
        long homeId = 0;
        if (familyService != null) {
            homeId = familyService.getCurrentHomeId();
        }
        routerPresenter.syncHome(homeId);
    }

    @Override
    public void onCreateFamilySuccess() {
    }

    /**
     * Static and holding the activity weakly, so a running poll does not keep a finished activity
     * reachable.
     */
    static class OpenPanelTask extends AsyncTask<Void, Void, DeviceBean> {
        private WeakReference<Activity> activityRef;
        private String devId;
        private int retries = 0;

        OpenPanelTask(Activity activity, String devId) {
            this.devId = devId;
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected DeviceBean doInBackground(Void... params) {
            // Each miss sleeps 100 ms. After 500 misses, about 500 × 100 ms = 50 s, the loop ends
            // and null is returned. An interrupt is swallowed, but the retry has already been
            // counted.
            DeviceBean deviceBean = null;
            // poll until the device shows up, at most 500 tries
            while (true) {
                deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (deviceBean != null) {
                    return deviceBean;
                }
                try {
                    retries++;
                    Thread.sleep(100);
                } catch (InterruptedException e) {

                }
                if (retries >= 500) {
                    break;
                }
            }
            return deviceBean;
        }

        /**
         * Runs from onPostExecute. A null bean skips the panel but still dismisses the full-page
         * loading dialog.
         */
        protected void openPanel(DeviceBean bean) {

            if (bean != null) {
                AbsPanelCallerService panelCallerService = (AbsPanelCallerService) ServiceLocator.getInstance().getService(AbsPanelCallerService.class.getName());
                if (panelCallerService != null && activityRef.get() != null) {
                    panelCallerService.goPanel(activityRef.get(), bean);
                }
            }
            LoadingDialogs.dismissFullPage();
            // Drops the activity reference once the task has finished with it.
            activityRef.clear();
        }

        @Override
        protected void onPostExecute(DeviceBean deviceBean) {
            openPanel(deviceBean);
        }
    }

}
