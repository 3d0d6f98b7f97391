/*
 * Wraps the SDK's OTA object for one device and turns its callbacks into numbered handler messages
 * for the presenter. The codes are 5 upgrade available, 4 up to date, 6 in progress, 11 check
 * failed, 3 progress, 1 success, 2 failure and 9 offline. fetchOtaInfo sorts the returned items by
 * upgrade status into two lists, and notifyResult then picks the summary code. startUpgrade checks
 * that the device is cloud-online first. For Wi-Fi devices, the start, success and failure steps
 * are also logged to the server through a shared OtaLogTracker.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.ota.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.firmware.model.IOTAModel;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class OtaModel extends BaseModel implements IOTAModel, IOtaListener {
    private ITuyaOta otaInstance;
    public static int defaultStatus = -1;
    /**
     * Both lists are cleared and refilled on each fetch. The presenter reads upgradableList after
     * receiving code 5.
     */
    private volatile List<UpgradeInfoBean> upgradableList = new ArrayList<>();
    private volatile List<UpgradeInfoBean> upToDateList = new ArrayList<>();
    private DeviceBean deviceBean;
    /**
     * Set to the wall-clock time at each started upgrade.
     */
    private long lastStartTime = 0;
    private OtaLogTracker tracker;

    public OtaModel(Context context, SafeHandler handler, String devId) {
        super(context, handler);
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // Zigbee sub-devices are addressed through their mesh and node ids. Others, including
        // unknown devices where deviceBean is null, use the device id alone.
        if (deviceBean != null && deviceBean.isZigBeeSubDev()) {
            otaInstance = TuyaHomeSdk.newOTAInstance(deviceBean.getMeshId(), devId, deviceBean.getNodeId());
        } else {
            otaInstance = TuyaHomeSdk.newOTAInstance(devId);
        }

        // Registering this object routes the SDK's success, failure and progress callbacks to the
        // methods below.
        otaInstance.setOtaListener(this);
        tracker = new OtaLogTracker();
    }

    @Override
    public void onDestroy() {
        if (null != otaInstance) {
            otaInstance.onDestroy();
        }
        // This also destroys the handler shared with the presenter, so no messages are delivered
        // after this point.
        if (null != mHandler) {
            mHandler.destroy();
        }
    }

    @Override
    public void onSuccess(int type) {
        L.d("OTA", "ota success type" + type);
        resultSuccess(1, type);

        if (deviceBean != null && deviceBean.isWifiDevice()) {
            trackEvent("wifi_firmware_update", "update_success");
        }
    }

    @Override
    public void onFailure(int type, String code, String error) {

        L.d("OTA", "fail type=" + type + "--code=" + code + "--error=" + error);
        resultError(2, code, error);

        if (deviceBean != null && deviceBean.isWifiDevice()) {
            trackEvent("wifi_firmware_update", "update_failure");
        }
    }

    @Override
    public void onProgress(int type, int progress) {

        L.d("OTA", "type=" + type + "--progress=" + progress);
        // Progress is posted twice: as code 3 with the value as payload, and as a raw message with
        // what 0 carrying type in arg1 and progress in arg2.
        resultSuccess(3, progress);

        Message msg = Message.obtain();
        msg.arg1 = type;
        msg.arg2 = progress;
        mHandler.sendMessage(msg);
    }

    public void fetchOtaInfo() {

        otaInstance.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list) {
                // A null or empty list produces no message at all, so the view receives neither
                // the available nor the up-to-date result.
                if (list != null && list.size() > 0) {
                    L.d("OTA", "UpgradeInfoBean size=" + list.size());
                    classifyUpgrades(list);
                    notifyResult(list);
                }
            }

            @Override
            public void onFailure(String code, String error) {

                L.e("OTA", "check error " + code + "----s1=" + error);
                resultError(11, code, error);
            }
        });
    }

    private void classifyUpgrades(List<UpgradeInfoBean> list) {

        // Clearing first keeps items from an earlier fetch out of this result.
        upgradableList.clear();
        upToDateList.clear();
        for (UpgradeInfoBean info : list) {
            L.d("OTA", "UpgradeStatus=" + info.getUpgradeStatus() + "--currentversion" + info.getCurrentVersion() + "--version=" + info.getVersion());
            if (info.getUpgradeStatus() == 1) {
                upgradableList.add(info);
            } else if (info.getUpgradeStatus() == 0) {
                upToDateList.add(info);
            } else if (info.getUpgradeStatus() == 2) {

                // Code 6 is sent with the full list once for every item in status 2. For example,
                // two such items post code 6 twice.
                resultSuccess(6, list);
            }
        }
    }

    private void notifyResult(List<UpgradeInfoBean> list) {
        // Any upgradable item gives code 5. Code 4 is sent only when every item has status 0. A
        // list with status 0 and 2 items therefore gets only code 6 from classifyUpgrades and
        // nothing from here.
        if (upgradableList.size() > 0) {
            resultSuccess(5, null);
        } else if (list.size() == upToDateList.size()) {
            resultSuccess(4, upToDateList);
        }
    }

    public List<UpgradeInfoBean> getUpgradableList() {
        return upgradableList;
    }

    public void startUpgrade() {
        // An offline or unknown device gets code 9 with a null error code and a localized
        // network-error message, and no OTA is started.
        if (isDeviceOnline()) {
            otaInstance.startOta();
            if (deviceBean != null && deviceBean.isWifiDevice()) {
                trackEvent("wifi_firmware_update", "start_update");
            }
            lastStartTime = System.currentTimeMillis();
        } else {
            resultError(9, null, mContext.getString(R.string.equipment_network_error));
        }
    }

    private boolean isDeviceOnline() {
        return deviceBean != null && deviceBean.isCloudOnline();
    }

    private void trackEvent(String category, String event) {
        if (deviceBean == null) {
            return;
        }

        // The category is set only for this value. For other categories, the shared tracker keeps
        // whatever was set before.
        if ("wifi_firmware_update".equals(category)) {
            tracker.setCategory("wifi_firmware_update");
        }

        // Unrecognized events leave the previous event in place, and it is logged again.
        switch (event) {
            case "start_update":
                tracker.setEvent(new OtaLogTracker.OtaEvent(deviceBean.getDevId(), "start_update"));
                break;
            case "update_success":
                tracker.setEvent(new OtaLogTracker.OtaEvent(deviceBean.getDevId(), "update_success"));
                break;
            case "update_failure":
                tracker.setEvent(new OtaLogTracker.OtaEvent(deviceBean.getDevId(), "update_failure"));
                break;
            default:
                break;
        }

        L.logServer(tracker.getCategory(), tracker.getEvent());
    }
}
