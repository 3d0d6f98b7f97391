package com.tuya.smart.panel.firmware.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.tuya.ota.R;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.panel.firmware.fragment.OTABaseFragment;
import com.tuya.smart.panel.firmware.model.IOTANewCallback;
import com.tuya.smart.hometab.activity.BaseActivity;

import java.util.List;

import unnamed.DownloadingFragment;
import unnamed.OtaInfoFragment;
import unnamed.OtaInstallingFragment;
import unnamed.OtaRemindFragment;
import unnamed.FirmwareUpgradePresenter;
import unnamed.ProgressCache;
import unnamed.LoadingDialogs;
import unnamed.ToastUtil;

public abstract class OTAActivity extends BaseActivity implements OTABaseFragment.OnFragmentInteractionListener, IOTANewCallback.IOTANewView {
    private static final String TAG = "OTAActivity";
    /**
     * onFragmentInteraction matches only the authority, e.g. "download" for OTA_FILE_DOWNLOAD_URI;
     * the "fragment_setup_network" authority of OTA_CHECK_NETWORK has no case and does nothing.
     */
    public static final String OTA_FILE_DOWNLOAD_URI = "ota://download/";
    public static final String OTA_BACK_URI = "ota://back/";
    public static final String OTA_PACKAGE_INSTALL = "ota://install/";
    public static final String OTA_START = "ota://start/";
    public static final String OTA_SUCCESS = "ota://success/";
    public static final String OTA_FAILED = "ota://failed/";
    public static final String OTA_GET_UPDATE_INFO = "ota://update_info/";
    public static final String OTA_CHECK_NETWORK = "ota://fragment_setup_network/";
    public String devId;
    public FirmwareUpgradePresenter otaPresenter;
    protected OtaRemindFragment otaRemindFragment;
    protected DownloadingFragment downloadingFragment;
    public FragmentManager fragmentManager;
    protected OtaInfoFragment otaInfoFragment;
    protected OtaInstallingFragment otaInstallFragment;
    protected boolean nightMode = false;
    private String newFirmwareVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ota_activity_ota);

        // initView runs first so the fragments and fragmentManager exist before initData starts
        // fetching update info, whose callbacks replace fragments.
        initView();
        initData();

    }

    protected void initData() {
        devId = getIntent().getStringExtra("devId");
        otaPresenter = new FirmwareUpgradePresenter(this, this, devId);
        otaPresenter.fetchOtaInfo();
        // The full-page loader is dismissed by showOTAInfo, onUpdating or onCheckInfoFailed.
        LoadingDialogs.showFullPage(this);
    }

    public abstract boolean isNightMode();


    protected void initView() {
        devId = getIntent().getStringExtra("devId");
        otaInfoFragment = new OtaInfoFragment();
        otaRemindFragment = new OtaRemindFragment();
        // Seeds the downloading screen with the cached entry for devId, which is null when nothing
        // is cached and "installing" once the install step was reached.
        downloadingFragment = DownloadingFragment.newInstance(devId, ProgressCache.progressMap.get(devId), isNightMode());
        otaInstallFragment = new OtaInstallingFragment();
        fragmentManager = getSupportFragmentManager();
    }


    @Override
    public String getPageName() {
        return "OTAActivity";
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        switch (uri.getAuthority()) {
            case "download":
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        .replace(R.id.container, downloadingFragment).commit();
                // The upgrade starts right after the downloading screen is committed, because
                // onProgress forwards progress only while that screen is resumed.
                otaPresenter.startUpgrade();
                break;
            case "back":
                finish();
                break;
            case "install":
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        .replace(R.id.container, otaInstallFragment).commit();
                // Recording "installing" lets onUpdating open the install screen instead of the
                // download screen if the page is reopened mid-upgrade.
                ProgressCache.progressMap.put(devId, "installing");
                break;
            case "start":
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        .replace(R.id.container, otaRemindFragment).commitAllowingStateLoss();
                break;
            case "success":
                afterSuccess();
                break;
            case "failed":
                afterFailed();
                break;
            case "update_info":
                otaPresenter.fetchOtaInfo();
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        otaPresenter.onDestroy();
    }

    public abstract void afterFailed();

    public abstract void afterSuccess();

    @Override
    public void showOTAInfo(List<UpgradeInfoBean> upgradeInfoBeans, boolean isUpdating) {
        LoadingDialogs.dismissFullPage();

        L.d(TAG, "showOTAInfo");

        // A resumed info screen is updated in place; otherwise a new one is built from the first
        // bean only, so the list must not be empty.
        if (otaInfoFragment.isResumed()) {
            otaInfoFragment.showOtaInfo(upgradeInfoBeans, isUpdating);
        } else {

            otaInfoFragment = OtaInfoFragment.newInstance(upgradeInfoBeans.get(0));

            // commitNow applies the swap synchronously before the method returns.
            fragmentManager.beginTransaction().replace(R.id.container, otaInfoFragment).commitNow();

        }
    }

    @Override
    public void onUpdating(List<UpgradeInfoBean> upgradeInfoBeans) {
        LoadingDialogs.dismissFullPage();

        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeans) {
            // Only the first bean with status 2 decides the screen: for statuses [1, 2, 2] the
            // second bean triggers the swap and the loop stops. If none has status 2 the loader
            // just closes.
            if (upgradeInfoBean.getUpgradeStatus() == 2) {
                if(ProgressCache.progressMap.get(devId) != null  && ProgressCache.progressMap.get(devId).equals("installing")){
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                            .replace(R.id.container, otaInstallFragment).commitNow();
                } else {
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                            .replace(R.id.container, downloadingFragment).commitNow();
                }

                break;
            }
        }
    }

    @Override
    public void onCheckInfoFailed(String code, String msg) {
        LoadingDialogs.dismissFullPage();
        // Shows the code and message joined by a colon, then closes the page.
        ToastUtil.showToast(this, code + ":" + msg);
        finish();
    }


    @Override
    public void onProgress(int progress, int max) {
        // Progress arriving while the downloading screen is not resumed is dropped.
        if (downloadingFragment != null && downloadingFragment.isResumed()) {
            downloadingFragment.updateProgress(progress, max);
        }

    }

    @Override
    public void onSuccess(int upgradeStatus) {
        // Clearing the entry means a reopened page no longer routes to the install screen.
        ProgressCache.progressMap.remove(devId);
        // Success checks the install screen first, while onFailed checks the downloading screen
        // first; only one resumed screen is notified.
        if (otaInstallFragment != null && otaInstallFragment.isResumed()) {
            otaInstallFragment.onUpgradeSuccess(upgradeStatus);
        } else if (downloadingFragment != null && downloadingFragment.isResumed()) {
            downloadingFragment.onUpgradeSuccess(upgradeStatus);
        }
    }

    @Override
    public void onFailed(int upgradeStatus, String code, String msg) {
        ProgressCache.progressMap.remove(devId);
        if (downloadingFragment != null && downloadingFragment.isResumed()) {
            downloadingFragment.onUpgradeFailure(upgradeStatus, code, msg);
        } else if (otaInstallFragment != null && otaInstallFragment.isResumed()) {
            // A failure with code "16" on the install screen is not passed on, leaving that screen
            // as it is.
            if (!"16".equals(code)){
                otaInstallFragment.onUpgradeFailure(upgradeStatus, code, msg);
            }

        }
    }

}
