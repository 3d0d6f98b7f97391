// Stand-in for the maker's cloud (home, device, group and user data behind the SDK). It holds the
// data of one JSON file in memory (stubs/cloud-data.json, or the file named by the system property
// "cloud.data"; a test may load its own) and does the work the SDK calls ask for: publishing DPs
// changes the stored values and reports them to the listeners; running a scene applies its
// actions. Every callback is posted to the
// main looper after the call returns.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInCloud {
    public static final String SESSION_LOSS = "USER_SESSION_LOSS";

    private static StandInCloud instance;

    private JSONObject raw = new JSONObject();
    private User user;
    private long currentHomeId;
    private final Map<Long, HomeBean> homes = new LinkedHashMap<>();
    private final Map<String, DeviceBean> devices = new LinkedHashMap<>();
    private final Map<Long, GroupBean> groups = new LinkedHashMap<>();
    private final Map<Long, List<SceneBean>> homeScenes = new LinkedHashMap<>();
    private final Map<String, SceneBean> scenes = new LinkedHashMap<>();
    private final Map<String, List<IDevListener>> devListeners = new LinkedHashMap<>();
    private final Map<Long, List<IGroupListener>> groupListeners = new LinkedHashMap<>();
    private final Map<String, String> pushTokens = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized StandInCloud get() {
        if (instance == null) {
            instance = new StandInCloud();
            File file = new File(System.getProperty("cloud.data", "stubs/cloud-data.json"));
            if (file.exists()) {
                try {
                    instance.load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    throw new IllegalStateException("cloud data: " + file, e);
                }
            }
        }
        return instance;
    }

    /**
     * Drops the data so that the next get() reads the file again.
     */
    public static synchronized void reset() {
        instance = null;
    }

    /**
     * Replaces all data with the given JSON (listeners stay).
     */
    public synchronized void load(String json) {
        raw = JSON.parseObject(json);
        homes.clear();
        devices.clear();
        groups.clear();
        homeScenes.clear();
        scenes.clear();
        user = raw.containsKey("user") ? raw.getJSONObject("user").toJavaObject(User.class) : null;
        JSONArray homeArray = raw.getJSONArray("homes");
        for (int i = 0; homeArray != null && i < homeArray.size(); i++) {
            JSONObject h = homeArray.getJSONObject(i);
            HomeBean home = new HomeBean();
            home.homeId = h.getLongValue("homeId");
            home.name = h.getString("name");
            home.admin = !h.containsKey("admin") || h.getBooleanValue("admin");
            home.homeStatus = h.containsKey("homeStatus") ? h.getIntValue("homeStatus") : 2;
            home.inviteName = h.getString("inviteName");
            JSONArray devArray = h.getJSONArray("devices");
            for (int d = 0; devArray != null && d < devArray.size(); d++) {
                DeviceBean device = parseDevice(devArray.getJSONObject(d));
                device.homeId = home.homeId;
                home.deviceList.add(device);
                devices.put(device.devId, device);
            }
            JSONArray groupArray = h.getJSONArray("groups");
            for (int g = 0; groupArray != null && g < groupArray.size(); g++) {
                JSONObject o = groupArray.getJSONObject(g);
                GroupBean group = new GroupBean();
                group.id = o.getLongValue("id");
                group.name = o.getString("name");
                group.iconUrl = o.getString("iconUrl");
                group.homeId = home.homeId;
                group.devIds.addAll(o.getJSONArray("devIds").toJavaList(String.class));
                DeviceBean first = group.devIds.isEmpty() ? null : devices.get(group.devIds.get(0));
                if (first != null) {
                    group.dps.putAll(first.dps);
                }
                home.groupList.add(group);
                groups.put(group.id, group);
            }
            JSONArray roomArray = h.getJSONArray("rooms");
            for (int r = 0; roomArray != null && r < roomArray.size(); r++) {
                home.rooms.add(roomArray.getJSONObject(r).toJavaObject(RoomBean.class));
            }
            List<SceneBean> sceneList = new ArrayList<>();
            JSONArray sceneArray = h.getJSONArray("scenes");
            for (int s = 0; sceneArray != null && s < sceneArray.size(); s++) {
                SceneBean scene = sceneArray.getJSONObject(s).toJavaObject(SceneBean.class);
                sceneList.add(scene);
                scenes.put(scene.id, scene);
            }
            homeScenes.put(home.homeId, sceneList);
            homes.put(home.homeId, home);
        }
        currentHomeId = raw.getLongValue("currentHomeId");
        if (!homes.containsKey(currentHomeId) && !homes.isEmpty()) {
            currentHomeId = homes.keySet().iterator().next();
        }
    }

    private static DeviceBean parseDevice(JSONObject o) {
        DeviceBean device = new DeviceBean();
        device.devId = o.getString("devId");
        device.name = o.getString("name");
        device.iconUrl = o.getString("iconUrl");
        device.productId = o.getString("productId");
        device.meshId = o.getString("meshId");
        device.nodeId = o.getString("nodeId");
        device.localKey = o.getString("localKey");
        device.pv = o.getString("pv");
        device.isOnline = !o.containsKey("online") || o.getBooleanValue("online");
        device.isShare = o.getBooleanValue("isShare");
        device.bluetooth = o.getBooleanValue("bluetooth");
        device.env = o.getString("env");
        device.productBean.setCategory(o.getString("category"));
        device.productBean.getUiInfo().setType(o.getString("uiType"));
        JSONArray schema = o.getJSONArray("schema");
        for (int s = 0; schema != null && s < schema.size(); s++) {
            SchemaBean bean = schema.getJSONObject(s).toJavaObject(SchemaBean.class);
            device.schemaMap.put(bean.id, bean);
        }
        JSONObject dps = o.getJSONObject("dps");
        if (dps != null) {
            device.dps.putAll(dps);
        }
        return device;
    }

    /**
     * The whole data file, for settings that other parts read (e.g. "mqtt").
     */
    public synchronized JSONObject getRaw() {
        return raw;
    }

    public synchronized User getUser() {
        return user;
    }

    public synchronized void setUser(User user) {
        this.user = user;
    }

    public synchronized long getCurrentHomeId() {
        return currentHomeId;
    }

    public synchronized void setCurrentHomeId(long homeId) {
        currentHomeId = homeId;
    }

    public synchronized List<HomeBean> getHomes() {
        return new ArrayList<>(homes.values());
    }

    public synchronized HomeBean getHome(long homeId) {
        return homes.get(homeId);
    }

    public synchronized DeviceBean getDevice(String devId) {
        return devices.get(devId);
    }

    public synchronized GroupBean getGroup(long groupId) {
        return groups.get(groupId);
    }

    /**
     * The scenes and automations of a home; null for an unknown home.
     */
    public synchronized List<SceneBean> getScenes(long homeId) {
        return homeScenes.containsKey(homeId) ? new ArrayList<>(homeScenes.get(homeId)) : null;
    }

    /**
     * Applies the scene's actions: DPs to each online device, DPs to a group, automations enabled or
     * disabled; an unknown scene fails.
     */
    public void executeScene(String sceneId, IResultCallback callback) {
        SceneBean scene;
        synchronized (this) {
            scene = scenes.get(sceneId);
        }
        if (scene == null) {
            post(callback, "11004", "scene not found");
            return;
        }
        for (SceneTask task : scene.actions) {
            String executor = task.actionExecutor;
            if ("ruleEnable".equals(executor) || "ruleDisable".equals(executor)) {
                synchronized (this) {
                    SceneBean rule = scenes.get(task.entityId);
                    if (rule != null) {
                        rule.enabled = "ruleEnable".equals(executor);
                    }
                }
            } else if ("deviceGroupDpIssue".equals(executor)) {
                publishGroupDps(Long.parseLong(task.entityId), JSON.toJSONString(task.executorProperty), null);
            } else {
                DeviceBean device = getDevice(task.entityId);
                if (device != null && Boolean.TRUE.equals(device.isOnline)) {
                    applyToDevice(device, new JSONObject(task.executorProperty));
                }
            }
        }
        post(callback, null, null);
    }

    /**
     * Turns an automation on or off.
     */
    public void setSceneEnabled(String sceneId, boolean enabled, IResultCallback callback) {
        synchronized (this) {
            SceneBean scene = scenes.get(sceneId);
            if (scene == null) {
                post(callback, "11004", "scene not found");
                return;
            }
            scene.enabled = enabled;
        }
        post(callback, null, null);
    }

    public synchronized void addDevListener(String devId, IDevListener listener) {
        if (!devListeners.containsKey(devId)) {
            devListeners.put(devId, new CopyOnWriteArrayList<IDevListener>());
        }
        devListeners.get(devId).add(listener);
    }

    public synchronized void removeDevListener(String devId, IDevListener listener) {
        if (devListeners.containsKey(devId)) {
            devListeners.get(devId).remove(listener);
        }
    }

    public synchronized void addGroupListener(long groupId, IGroupListener listener) {
        if (!groupListeners.containsKey(groupId)) {
            groupListeners.put(groupId, new CopyOnWriteArrayList<IGroupListener>());
        }
        groupListeners.get(groupId).add(listener);
    }

    public synchronized void removeGroupListener(long groupId, IGroupListener listener) {
        if (groupListeners.containsKey(groupId)) {
            groupListeners.get(groupId).remove(listener);
        }
    }

    /**
     * Stores the DPs on the device and reports them; an offline or unknown device fails.
     */
    public void publishDeviceDps(String devId, String dps, IResultCallback callback) {
        DeviceBean device = getDevice(devId);
        if (device == null || !Boolean.TRUE.equals(device.isOnline)) {
            post(callback, device == null ? "11002" : "11001", device == null ? "device not found" : "device offline");
            return;
        }
        applyToDevice(device, JSON.parseObject(dps));
        post(callback, null, null);
    }

    /**
     * Stores the DPs on every online device of the group and on the group, and reports them.
     */
    public void publishGroupDps(long groupId, String dps, IResultCallback callback) {
        final GroupBean group = getGroup(groupId);
        if (group == null) {
            post(callback, "11002", "group not found");
            return;
        }
        final JSONObject values = JSON.parseObject(dps);
        for (String devId : group.devIds) {
            DeviceBean device = getDevice(devId);
            if (device != null && Boolean.TRUE.equals(device.isOnline)) {
                applyToDevice(device, values);
            }
        }
        synchronized (this) {
            group.dps.putAll(values);
        }
        final List<IGroupListener> listeners = listenersOf(groupListeners, group.id);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IGroupListener l : listeners) {
                    l.onDpUpdate(group.id, values.toJSONString());
                }
            }
        });
        post(callback, null, null);
    }

    private void applyToDevice(final DeviceBean device, final JSONObject values) {
        synchronized (this) {
            device.dps.putAll(values);
        }
        final List<IDevListener> listeners = listenersOf(devListeners, device.devId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IDevListener l : listeners) {
                    l.onDpUpdate(device.devId, values.toJSONString());
                }
            }
        });
    }

    private synchronized <K, V> List<V> listenersOf(Map<K, List<V>> map, K key) {
        return map.containsKey(key) ? new ArrayList<>(map.get(key)) : new ArrayList<V>();
    }

    /**
     * Keeps the device's push token of the provider for the logged-in user; without a session it fails.
     */
    public void registerPushToken(String provider, String token, IResultCallback callback) {
        synchronized (this) {
            if (user == null) {
                post(callback, "USER_SESSION_INVALID", "not logged in");
                return;
            }
            pushTokens.put(provider, token);
        }
        post(callback, null, null);
    }

    public synchronized String getPushToken(String provider) {
        return pushTokens.get(provider);
    }

    private void post(final IResultCallback callback, final String code, final String error) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, error);
                }
            }
        });
    }

    /**
     * Accepts (the home becomes a member home) or declines (the home goes) a pending invitation.
     */
    public void answerInvitation(long homeId, boolean accept, IResultCallback callback) {
        synchronized (this) {
            HomeBean home = homes.get(homeId);
            if (home == null || home.homeStatus != 1) {
                post(callback, "11002", "no pending invitation");
                return;
            }
            if (accept) {
                home.homeStatus = 2;
            } else {
                homes.remove(homeId);
            }
        }
        post(callback, null, null);
    }

    /**
     * Ends the session; without one it fails.
     */
    public void logout(IResultCallback callback) {
        synchronized (this) {
            if (user == null) {
                post(callback, SESSION_LOSS, "not logged in");
                return;
            }
            user = null;
        }
        post(callback, null, null);
    }

    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
