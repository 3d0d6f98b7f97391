/*
 * Screen that shows a device's current firmware and, when one is offered, the new firmware. It is
 * built from an UpgradeInfoBean passed as a serializable argument, and the host can refresh it
 * through showOtaInfo. The single button has two jobs, chosen by upgradable. When no upgrade is
 * known, it asks the host for update info and sets waitingForUpdateInfo. When an upgrade is known,
 * it asks the host to start the upgrade. If the next showOtaInfo reports no upgrade while a check
 * is pending, a toast tells the user no update exists.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.ota.R;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.panel.firmware.activity.OTAActivity;
import com.tuya.smart.panel.firmware.fragment.OTABaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OtaInfoFragment extends OTABaseFragment {
    private UpgradeInfoBean upgradeInfo;
    private TextView firmwareVersionView;
    private TextView firmwareDateView;
    private TextView newFirmwareVersionView;
    private TextView newFirmwareDateView;
    private TextView otaUpdateButton;
    private LinearLayout newVersionLayout;
    private TextView descView;
    private String currentVersion;
    /**
     * Set only after the user asks for a check. It is cleared the next time showOtaInfo reports no
     * upgrade, so the no-update toast appears at most once per request.
     */
    private boolean waitingForUpdateInfo = false;
    /**
     * Written only by showOtaInfo. The button's click handler reads it to choose between checking
     * and starting.
     */
    private boolean upgradable;

    public static OtaInfoFragment newInstance(UpgradeInfoBean upgradeInfo) {

        OtaInfoFragment otainfoFragment = new OtaInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("UpgradeInfoBean", upgradeInfo);
        otainfoFragment.setArguments(args);
        return otainfoFragment;
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindViews(View view) {
        setTitle(getContext().getString(R.string.firmware_info));
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        firmwareVersionView = view.findViewById(R.id.tv_firmware_version);
        firmwareDateView = view.findViewById(R.id.tv_firmware_date);
        newFirmwareVersionView = view.findViewById(R.id.tv_new_firmware_version);
        newFirmwareDateView = view.findViewById(R.id.tv_new_firmware_date);
        otaUpdateButton = view.findViewById(R.id.tv_ota_update);
        newVersionLayout = view.findViewById(R.id.ll_new_version);
        descView = view.findViewById(R.id.tv_desc);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments upgradeInfo stays null, and onCreateView then skips the initial
        // display.
        if (getArguments() != null) {
            upgradeInfo = (UpgradeInfoBean)getArguments().getSerializable("UpgradeInfoBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ota_fragment_otainfo, container, false);
        initToolbar(view);
        bindViews(view);
        initData();
        initEvents();
        // The single argument bean is wrapped in a list to reuse showOtaInfo. An upgrade status of
        // 1 is the same value OtaModel treats as upgradable.
        if (upgradeInfo != null) {
            List<UpgradeInfoBean> upgradeInfoBeanList = new ArrayList<>();
            upgradeInfoBeanList.add(upgradeInfo);
            showOtaInfo(upgradeInfoBeanList, (upgradeInfo.getUpgradeStatus() == 1));
        }

        return view;
    }

    @Override
    public void initEvents() {
        otaUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!upgradable) {
                    waitingForUpdateInfo = true;
                    listener.onFragmentInteraction(Uri.parse(OTAActivity.OTA_GET_UPDATE_INFO));
                } else {

                    listener.onFragmentInteraction(Uri.parse(OTAActivity.OTA_START));
                }
            }
        });
    }

    /**
     * hasUpgrade means an upgrade is available. It also decides which action the button
     * performs next.
     */
    public void showOtaInfo(List<UpgradeInfoBean> upgradeInfos, boolean hasUpgrade) {
        // This runs before upgradable is updated, so only a result arriving after a user-requested
        // check triggers the toast.
        if (waitingForUpdateInfo && !hasUpgrade) {
            noUpdateHandler.sendEmptyMessage(1);
            waitingForUpdateInfo = false;
        }
        upgradable = hasUpgrade;
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfos) {

            // Only entries of type 0 fill the version and date views. If several entries have type
            // 0, the last one's text remains.
            if (upgradeInfoBean.getType() == 0) {

                firmwareVersionView.setText(getResources().getString(R.string.ipc_firmware_current_version_txt)+upgradeInfoBean.getCurrentVersion());
                // A last-upgrade time of 0 shows the "never" text instead of a formatted date.
                if(upgradeInfoBean.getLastUpgradeTime() == 0){
                    firmwareDateView.setText(getResources().getString(R.string.ipc_firmware_last_update_time_txt)+getResources().getString(R.string.ipc_firmware_last_update_never));
                }else{
                    firmwareDateView.setText(getResources().getString(R.string.ipc_firmware_last_update_time_txt)+formatTime(upgradeInfoBean.getLastUpgradeTime()));
                }
                currentVersion = upgradeInfoBean.getCurrentVersion();
                if(hasUpgrade){
                    newFirmwareVersionView.setText(getResources().getString(R.string.ipc_firmware_new_version_txt)+upgradeInfoBean.getVersion());
                    descView.setText(getResources().getString(R.string.ipc_firmware_update_log) + "\n" + upgradeInfoBean.getDesc());
                    if(upgradeInfoBean.getFirmwareDeployTime() == 0){
                        newFirmwareDateView.setText(getResources().getString(R.string.ipc_firmware_update_time_txt)+getResources().getString(R.string.ipc_firmware_last_update_never));
                    }else{
                        newFirmwareDateView.setText(getResources().getString(R.string.ipc_firmware_update_time_txt)+formatTime(upgradeInfoBean.getFirmwareDeployTime()));
                    }
                }
            }
        }

        // Visibility and button text depend only on hasUpgrade, so they change even when no entry
        // had type 0.
        if (!hasUpgrade) {
            newVersionLayout.setVisibility(View.GONE);
            otaUpdateButton.setText(R.string.ipc_firmware_check_update_txt);
        } else {
            newFirmwareVersionView.setVisibility(View.VISIBLE);
            newVersionLayout.setVisibility(View.VISIBLE);
            otaUpdateButton.setText(R.string.ota_auto_update);
        }
    }
    public static String formatTime(long time) {
        // Times are in seconds and are multiplied by 1000 for Date. For example, 1 becomes 1000
        // ms. The output uses the device's default time zone.
        Date date = new Date(time * 1000);// Unix timestamp in seconds to milliseconds
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    @Override
    protected String getPageName() {
        return "OTAInfoFragment";
    }

    /**
     * Shows the no-update toast when it receives message 1, which showOtaInfo sends after a check
     * finds nothing. Other message codes are ignored.
     */
    private Handler noUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtil.showToast(getContext(), R.string.firmware_no_update_title);
            }
        }
    };
}
