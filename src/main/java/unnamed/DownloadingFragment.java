/*
 * Fragment for the download step of the firmware update flow. Its arguments carry the device id,
 * the starting progress as text and a night-mode flag. initData turns these into the progress
 * bar's value and colour. onCreate creates a DownloadPresenter that drives the download model.
 * Each updateProgress call forwards the value to the presenter, updates the bar, records it in
 * ProgressCache under the device id, and at 100 asks the host activity to move to installing.
 * Failure shows a dialog that closes the activity, and success shows a toast and reports the
 * success step.
 */
package unnamed;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tuya.ota.R;
import com.tuya.smart.panel.firmware.activity.OTAActivity;
import com.tuya.smart.panel.firmware.fragment.OTABaseFragment;
import com.tuya.smart.panel.firmware.model.IDownloadPackageCallback;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class DownloadingFragment extends OTABaseFragment implements IDownloadPackageCallback.IDownloadPackageView {
    private DownloadPresenter presenter;
    private String devId;

    public static DownloadingFragment newInstance(String devId, String progress, boolean isNightMode) {

        DownloadingFragment downloadingFragment = new DownloadingFragment();
        Bundle args = new Bundle();
        args.putString("devId", devId);
        args.putString("progress", progress);
        args.putBoolean("is_night_mode",isNightMode);
        downloadingFragment.setArguments(args);
        return downloadingFragment;
    }

    @Override
    public void initData() {
        infoIcon.setVisibility(View.GONE);
        deviceImage.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setText(getContext().getString(R.string.ota_downloading_without_dot));
        // progress is passed as a string argument
        String progress = getArguments().getString("progress");
        // Only strings of one to three digits are parsed. For example, "42" gives 42, while null,
        // "-5", "4.2" or "1000" give 0, so parseInt never sees input it cannot read.
        progressBar.setProgress(progress != null && progress.matches("\\d{1,3}") ? Integer.parseInt(progress) : 0);
        progressBar.setMax(100);

        if (getArguments().getBoolean("is_night_mode")) {
            progressBar.setPaintColor(Color.WHITE);
        } else {
            progressBar.setPaintColor(Color.BLACK);
        }

        titleText.setText(R.string.ota_downloading_package);
        infoText.setText(R.string.ota_download_remind);

        // devId must be set before updateProgress runs, because it is the key written to
        // ProgressCache there.
        devId = getArguments().getString("devId");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here and not in initData, so it exists before any progress
        // callback reaches updateProgress.
        presenter = new DownloadPresenter(getContext(), this);
    }

    @Override
    public void initEvents() {

    }

    /**
     * type is not used. Only progress reaches the presenter, the bar and the cache.
     */
    public void updateProgress(int type, final int progress) {
        presenter.updateProgress(progress);
        progressBar.setProgress(progress);
        // Progress is stored as decimal text, for example 57 becomes "57", which is the same form
        // the "progress" argument uses.
        ProgressCache.progressMap.put(devId, progress + "");
        if (progress == 100) {
            // Only a final value of 100 hands control to the install step. Lower values just
            // update the screen.
            listener.onFragmentInteraction(Uri.parse(OTAActivity.OTA_PACKAGE_INSTALL));
        }
    }

    public void onUpgradeFailure(int type, String errorCode, String errorMsg) {
        showUpgradeFailure();
    }

    @ Override
    public void showUpgradeFailure() {
        FamilyDialogUtils.showConfirmDialog(getActivity(), getString(com.tuyasmart.stencil.R.string.firmware_upgrade_failure)
                , getString(com.tuyasmart.stencil.R.string.firmware_upgrade_failure_description), new FamilyDialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        // Confirming the failure dialog ends the whole activity rather than
                        // returning to an earlier step.
                        getActivity().finish();
                    }
                });
    }

    public void onUpgradeSuccess(int type) {
        ToastUtil.showToast(getContext(), getString(com.tuyasmart.stencil.R.string.firmware_upgrade_success));
        listener.onFragmentInteraction(Uri.parse(OTAActivity.OTA_SUCCESS));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is null if the fragment detaches before onCreate has run, so the check
        // avoids a null dereference.
        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    @Override
    protected String getPageName() {
        return "DownloadingFragment";
    }

    /**
     * Messages with what 0 carry the progress in arg1 and are passed on with type 0. Any other
     * what value is ignored.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int progress = msg.arg1;
                updateProgress(0, progress);
            }
        }
    };
}
