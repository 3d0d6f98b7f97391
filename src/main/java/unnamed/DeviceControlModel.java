/*
 * Keeps a home page model over the home held by TuyaHomeSdk's data instance. load fetches the home
 * bean and attaches a listener to each of its devices; build then turns the bean into room and
 * item beans and announces them on the handler. Device events run build again without re-fetching.
 * The reload, switch and network calls all go through load, which first drops the old device
 * handles. Items are always replaced as whole new lists, so getItems and FamilyHomeDataManager see
 * the result of one build at a time, and messages 9092 and 9094 accompany 9091 for the permission
 * prompt and the admin flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.homepage.model.IHomepageModel;
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.bean.SensorUIBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads the current home from the SDK, builds its rooms and items (a device or group each), keeps
 * FamilyHomeDataManager current, and posts 9091 (a bare Long -1, as HomePresenter casts it) when the items are ready or a device
 * reports new DPs, 9093 (Result) when the home can't be loaded.
 */
public class DeviceControlModel extends BaseModel implements IHomepageModel {
    private static final String TAG = "DeviceControlModel";
    /**
     * Starts from the family service's current home and changes only through switchHome.
     */
    private long homeId;
    /**
     * Null before the first load and whenever the SDK has no bean for homeId; most readers check
     * for that case.
     */
    private HomeBean home;
    private List<HomeItemUIBean> items = new ArrayList<>();
    private List<RoomUIBean> rooms = new ArrayList<>();
    /**
     * Device handles that carry devListener; unwatch destroys and empties them before each load
     * registers new ones, and again in onDestroy.
     */
    private final List<ITuyaDevice> watched = new ArrayList<>();
    /**
     * Never reset, not even by switchHome, so 9092 is posted at most once per model.
     */
    private boolean bleLocateAsked;

    public DeviceControlModel(Context context, Activity activity, SafeHandler handler, CheckPermissionUtils permissionUtils) {
        super(context, handler);
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        // With no AbsFamilyService registered, the id comes from the SDK's own current home
        // instead.
        homeId = familyService != null ? familyService.getCurrentHomeId() : TuyaHomeSdk.getDataInstance().getCurrentHomeId();
    }

    /**
     * Every event except a network status change rebuilds from the held home; none of them
     * re-fetches the home or registers listeners again.
     */
    private final IDevListener devListener = new IDevListener() {
        @Override
        public void onDpUpdate(String devId, String dpStr) {
            refreshFromCache();
        }

        @Override
        public void onRemoved(String devId) {
            refreshFromCache();
        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
            refreshFromCache();
        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {
        }

        @Override
        public void onDevInfoUpdate(String devId) {
            refreshFromCache();
        }
    };

    private void load() {
        // Re-read from the SDK on every load rather than reusing the held bean.
        home = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
        // Old handles go first, so repeated loads don't leave earlier listeners attached alongside
        // the new ones.
        unwatch();
        if (home == null) {
            // Empty lists are published too, so the view and FamilyHomeDataManager drop the
            // previous home's items instead of showing them along with the error.
            items = new ArrayList<>();
            rooms = new ArrayList<>();
            FamilyHomeDataManager.getInstance().setHomeItemList(items);
            resultError(9093, "HOME_NOT_FOUND", "home " + homeId + " not found");
            return;
        }
        // Only devices get a listener; groups are rebuilt along with everything else whenever any
        // device event fires.
        for (DeviceBean device : home.getDeviceList()) {
            ITuyaDevice handle = TuyaHomeSdk.newDeviceInstance(device.getDevId());
            handle.registerDevListener(devListener);
            watched.add(handle);
        }
        build();
    }

    /**
     * Builds rooms and items from the loaded home's current SDK data and posts 9091.
     */
    private void build() {
        // This cannot loop: load either stops on a null home after posting 9093, or calls back
        // here with a home set.
        if (home == null) {
            load();
            return;
        }
        // Built into fresh lists and swapped in at the end, so a reader holding the old lists
        // never sees a half-built one.
        List<RoomUIBean> newRooms = new ArrayList<>();
        for (RoomBean room : home.getRooms()) {
            newRooms.add(new RoomUIBean(room.getRoomId(), room.getName()));
        }
        List<HomeItemUIBean> newItems = new ArrayList<>();
        for (DeviceBean device : home.getDeviceList()) {
            newItems.add(deviceItem(device));
        }
        for (GroupBean group : home.getGroupList()) {
            HomeItemUIBean item = groupItem(group);
            // groupItem returns null for an empty group or for one whose first device the SDK
            // doesn't hold; such groups are left out.
            if (item != null) {
                newItems.add(item);
            }
        }
        rooms = newRooms;
        items = newItems;
        FamilyHomeDataManager.getInstance().setHomeItemList(items);
        // Sent only after the lists are swapped and the manager updated, so a receiver that reads
        // getItems gets the new list.
        mHandler.sendMessage(mHandler.obtainMessage(9091, -1L));
        // whether the home's functions (title, management) are offered: the admin flag
        mHandler.sendMessage(mHandler.obtainMessage(9094, FamilyUtils.canManage(mContext, home)));
        // a home with Bluetooth devices asks once for the location permission (BleLocatePresenter)
        if (!bleLocateAsked && hasBleDevices()) {
            bleLocateAsked = true;
            mHandler.sendEmptyMessage(9092);
        }
    }

    private HomeItemUIBean deviceItem(DeviceBean device) {
        HomeItemUIBean item = new HomeItemUIBean();
        // The id is DEVICE_PREFIX plus the device id; DpParser later drops the first four
        // characters to get back to the device id.
        item.setId(HomeItemUIBean.DEVICE_PREFIX + device.getDevId());
        item.setTitle(device.getName());
        item.setIconUrl(device.getIconUrl());
        // Boolean.TRUE.equals treats a null online or share flag as false.
        item.setOnline(Boolean.TRUE.equals(device.getIsOnline()));
        item.setShared(Boolean.TRUE.equals(device.getIsShare()));
        // The first room that lists the device names it; a device in no room gets null.
        item.setRoomBelong(roomOf(device.getDevId()));
        fillDps(item, device, device.getDps());
        return item;
    }

    /**
     * The group's schema and switch DP come from its first member device, and its values from the
     * group's own dps. An empty group, or a first member the SDK doesn't hold, gives null.
     */
    private HomeItemUIBean groupItem(GroupBean group) {
        if (group.getDevIds().isEmpty()) {
            return null;
        }
        DeviceBean first = TuyaHomeSdk.getDataInstance().getDeviceBean(group.getDevIds().get(0));
        if (first == null) {
            return null;
        }
        HomeItemUIBean item = new HomeItemUIBean();
        item.setId(HomeItemUIBean.GROUP_PREFIX + group.getId());
        item.setTitle(group.getName());
        item.setIconUrl(group.getIconUrl());
        // The loop doesn't stop at a match, so a group listed in several rooms takes the last
        // one's name, unlike roomOf, which takes the first.
        for (RoomBean room : home.getRooms()) {
            if (room.getGroupIds().contains(group.getId())) {
                item.setRoomBelong(room.getName());
            }
        }
        // Online if any member device is online; members the SDK doesn't hold count as offline.
        // Two members with one online gives true.
        boolean online = false;
        for (String devId : group.getDevIds()) {
            DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            online |= device != null && Boolean.TRUE.equals(device.getIsOnline());
        }
        item.setOnline(online);
        fillDps(item, first, group.getDps());
        return item;
    }

    /**
     * Switch status from the switch DP; writable value and enum DPs become controls; read-only
     * values become sensor readings.
     */
    private void fillDps(HomeItemUIBean item, DeviceBean device, Map<String, Object> values) {
        SchemaBean switchDp = DpParser.findSwitchDp(device);
        if (switchDp != null) {
            // Status 1 means the switch DP's value is true, and 2 means anything else, including a
            // missing value. With no switch DP the status is left unset.
            item.setSwitchStatus(Boolean.TRUE.equals(values.get(switchDp.getId())) ? 1 : 2);
        }
        // The switch DP is skipped so it isn't offered twice. A writable DP of a type other than
        // bool, value or enum is dropped, and so is a read-only DP with no value yet.
        for (SchemaBean schema : device.getSchemaMap().values()) {
            if (schema == switchDp) {
                continue;
            }
            // Writable means the mode string contains w, so "rw" counts while "ro" or a null mode
            // doesn't.
            boolean writable = schema.getMode() != null && schema.getMode().contains("w");
            if (writable && ("value".equals(schema.getType()) || "enum".equals(schema.getType()) || "bool".equals(schema.getType()))) {
                item.getDeviceUiBeanList().add(new ClientDpUiBean(item.getId(), schema.getId(), schema.getName()));
            } else if (!writable && values.get(schema.getId()) != null) {
                String unit = schema.getProperty().getString("unit");
                // The reading is the raw value followed by the unit, if there is one: value 45
                // with unit % shows as 45%. No scaling is applied.
                item.getSensorUIBeanList().add(new SensorUIBean(schema.getName(), values.get(schema.getId()) + (unit == null ? "" : unit)));
            }
        }
    }

    private String roomOf(String devId) {
        for (RoomBean room : home.getRooms()) {
            if (room.getDevIds().contains(devId)) {
                return room.getName();
            }
        }
        return null;
    }

    private void unwatch() {
        // Destroys each handle before clearing the list, so each load starts with no handles held.
        for (ITuyaDevice handle : watched) {
            handle.onDestroy();
        }
        watched.clear();
    }

    @Override
    public boolean isAdmin() {
        // False while no home is loaded.
        return home != null && home.isAdmin();
    }

    @Override
    public Object getDeviceOrGroupBean(HomeItemUIBean uiBean) {
        return FamilyHomeDataManager.getInstance().getDeviceOrGroupBean(uiBean);
    }

    /**
     * No group waits to be reopened after a load.
     */
    @Override
    public long getGroupToReopen(long groupId) {
        return -1L;
    }

    @Override
    public void scanBle(boolean hasBle, boolean start) {
        // Nothing is scanned; both arguments are ignored.
        Logger.d(TAG, "no Bluetooth scan on this device");
    }

    @Override
    public void showAllSubItems(RoomUIBean room, HomeItemUIBean uiBean, boolean showAll) {
        // Only the bean's flag changes, and 9091 is reposted for a redraw; the room argument is
        // unused and nothing is rebuilt.
        uiBean.setShowAllSubItems(showAll);
        mHandler.sendMessage(mHandler.obtainMessage(9091, -1L));
    }

    @Override
    public long getHomeId() {
        return homeId;
    }

    @Override
    public void switchHome(long newHomeId) {
        // The new id is set first because load reads it; load then releases the old home's device
        // handles.
        homeId = newHomeId;
        load();
    }

    @Override
    public void reload() {
        // reload, loadAll, refreshDevices, onNetworkBack and refreshCurrentHome all do the same
        // full load.
        load();
    }

    @Override
    public void loadAll() {
        load();
    }

    @Override
    public void refreshDevices() {
        load();
    }

    @Override
    public void onNetworkBack() {
        load();
    }

    @Override
    public void refreshFromCache() {
        // Unlike the load paths, this reuses the held home bean and keeps the current listeners;
        // with no home loaded it falls through to load.
        build();
    }

    @Override
    public List<HomeItemUIBean> getItems() {
        // A later build replaces this list rather than editing it, so a reference taken earlier
        // keeps the older items.
        return items;
    }

    @Override
    public List<RoomUIBean> getRooms() {
        return rooms;
    }

    @Override
    public boolean hasBleDevices() {
        // False with no home loaded.
        if (home != null) {
            for (DeviceBean device : home.getDeviceList()) {
                if (device.isBluetooth()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isSessionEnded() {
        // The session counts as ended whenever the SDK reports no logged-in user.
        return !TuyaHomeSdk.getUserInstance().isLogin();
    }

    @Override
    public HomeInfo getHome() {
        // A fresh HomeInfo built from the held bean on each call; null before a home is loaded.
        return home == null ? null : new HomeInfo(home.getHomeId(), home.getName(), home.isAdmin());
    }

    @Override
    public void refreshCurrentHome() {
        load();
    }

    @Override
    public boolean isReadOnly() {
        // Also true while no home is loaded, since isAdmin is then false.
        return !isAdmin();
    }

    @Override
    public void onDestroy() {
        // Releases the device listeners; items, rooms and the home stay as they were.
        unwatch();
    }
}
