// Stand-in for the device SDK's firmware upgrade (OTA) of one device. A device's firmware entries are
// the "firmware" of that device in the stand-in data, one entry or a list of them (type, currentVersion,
// newVersion, desc, lastUpgradeTime, firmwareDeployTime; an entry whose newVersion differs from its
// currentVersion is upgradable); a device without one has a single up-to-date main module. startOta runs the device's
// upgrade: progress up to 100, then the installation, then the entries move to the new version; it
// fails when the device is offline. The upgrade belongs to the device: every open handle of that
// device hears it, and it goes on when a handle is destroyed. Every callback is posted to the main
// looper after the call returns.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInOta implements ITuyaOta {
    /**
     * Time between two progress reports (10 % each), and the installation after 100 %.
     */
    public static final long STEP_MILLIS = 1000;
    public static final long INSTALL_MILLIS = 3000;

    private static StandInCloud cloud;
    private static final List<StandInOta> handles = new CopyOnWriteArrayList<>();
    private static final Set<String> upgrading = new HashSet<>();

    private final String devId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IOtaListener listener;

    public StandInOta(String devId) {
        this.devId = devId;
        synchronized (StandInOta.class) {
            // Data loaded anew (a new cloud) forgets the handles and upgrades of the old one.
            if (cloud != StandInCloud.get()) {
                cloud = StandInCloud.get();
                handles.clear();
                upgrading.clear();
            }
        }
        handles.add(this);
    }

    @Override
    public void setOtaListener(IOtaListener listener) {
        this.listener = listener;
    }

    @Override
    public void getOtaInfo(final IGetOtaInfoCallback callback) {
        final List<UpgradeInfoBean> list = new ArrayList<>();
        synchronized (cloud) {
            JSONArray entries = firmwareOf(devId);
            for (int i = 0; entries != null && i < entries.size(); i++) {
                list.add(toBean(entries.getJSONObject(i)));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (list.isEmpty()) {
                    callback.onFailure("11002", "device not found");
                } else {
                    callback.onSuccess(list);
                }
            }
        });
    }

    @Override
    public void startOta() {
        final JSONObject entry;
        synchronized (cloud) {
            entry = upgradableEntry(firmwareOf(devId));
            if (entry != null && isOnline() && upgrading.add(devId)) {
                entry.put("upgradeStatus", 2);
                step(entry, 10);
                return;
            }
        }
        final int type = entry == null ? 0 : entry.getIntValue("type");
        if (entry == null) {
            report(type, -1, "NO_UPGRADE", "firmware is already the latest version");
        } else if (!isOnline()) {
            report(type, -1, "DEVICE_OFFLINE", "device is offline");
        }
        // A second start while the device upgrades changes nothing: the running upgrade reports.
    }

    /**
     * Reports the next progress after STEP_MILLIS; after 100 the installation takes INSTALL_MILLIS.
     */
    private void step(final JSONObject entry, final int progress) {
        final int type = entry.getIntValue("type");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isOnline()) {
                    finish(entry, false);
                    report(type, -1, "DEVICE_OFFLINE", "device is offline");
                } else if (progress <= 100) {
                    report(type, progress, null, null);
                    step(entry, progress + 10);
                } else {
                    finish(entry, true);
                    report(type, 101, null, null);
                }
            }
        }, progress <= 100 ? STEP_MILLIS : INSTALL_MILLIS);
    }

    private void finish(JSONObject entry, boolean success) {
        synchronized (cloud) {
            upgrading.remove(devId);
            if (success) {
                entry.put("currentVersion", entry.getString("newVersion"));
                entry.put("lastUpgradeTime", System.currentTimeMillis() / 1000);
            }
            entry.remove("upgradeStatus");
        }
    }

    /**
     * Tells every open handle of the device: progress 0..100, 101 success, -1 failure.
     */
    private void report(int type, int progress, String code, String error) {
        for (StandInOta handle : handles) {
            IOtaListener l = handle.listener;
            if (l == null || !handle.devId.equals(devId)) {
                continue;
            }
            if (progress < 0) {
                l.onFailure(type, code, error);
            } else if (progress > 100) {
                l.onSuccess(type);
            } else {
                l.onProgress(type, progress);
            }
        }
    }

    @Override
    public void onDestroy() {
        listener = null;
        handles.remove(this);
    }

    private boolean isOnline() {
        DeviceBean device = cloud.getDevice(devId);
        return device != null && device.isCloudOnline();
    }

    /**
     * The device's entries in the data; a known device without any gets one up-to-date main module.
     */
    private static JSONArray firmwareOf(String devId) {
        JSONArray homes = cloud.getRaw().getJSONArray("homes");
        for (int h = 0; homes != null && h < homes.size(); h++) {
            JSONArray devices = homes.getJSONObject(h).getJSONArray("devices");
            for (int d = 0; devices != null && d < devices.size(); d++) {
                JSONObject device = devices.getJSONObject(d);
                if (devId.equals(device.getString("devId"))) {
                    if (device.get("firmware") instanceof JSONObject) {
                        JSONArray list = new JSONArray();
                        list.add(device.get("firmware"));
                        device.put("firmware", list);
                    } else if (device.get("firmware") == null) {
                        JSONObject main = new JSONObject();
                        main.put("type", 0);
                        main.put("currentVersion", device.containsKey("verSw") ? device.getString("verSw") : "1.0.0");
                        device.put("firmware", new JSONArray());
                        device.getJSONArray("firmware").add(main);
                    }
                    return device.getJSONArray("firmware");
                }
            }
        }
        return null;
    }

    private static JSONObject upgradableEntry(JSONArray entries) {
        for (int i = 0; entries != null && i < entries.size(); i++) {
            if (statusOf(entries.getJSONObject(i)) != 0) {
                return entries.getJSONObject(i);
            }
        }
        return null;
    }

    private static int statusOf(JSONObject entry) {
        if (entry.containsKey("upgradeStatus")) {
            return entry.getIntValue("upgradeStatus");
        }
        String version = entry.getString("newVersion");
        return version != null && !version.equals(entry.getString("currentVersion")) ? 1 : 0;
    }

    private static UpgradeInfoBean toBean(JSONObject entry) {
        UpgradeInfoBean bean = new UpgradeInfoBean();
        bean.setType(entry.getIntValue("type"));
        bean.setUpgradeStatus(statusOf(entry));
        bean.setCurrentVersion(entry.getString("currentVersion"));
        bean.setVersion(entry.containsKey("newVersion") ? entry.getString("newVersion") : entry.getString("currentVersion"));
        bean.setDesc(entry.getString("desc"));
        bean.setLastUpgradeTime(entry.getLongValue("lastUpgradeTime"));
        bean.setFirmwareDeployTime(entry.getLongValue("firmwareDeployTime"));
        return bean;
    }
}
