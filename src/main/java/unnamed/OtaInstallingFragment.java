/*
 * Fragment for the install step. initData shows the install icon, the install layout, and the
 * installing title and hint, and hides the retry text. Success shows a toast and asks the host to
 * move to the success step. Failure shows a dialog whose confirm button finishes the activity.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.tuya.ota.R;
import com.tuya.smart.panel.firmware.activity.OTAActivity;
import com.tuya.smart.panel.firmware.fragment.OTABaseFragment;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class OtaInstallingFragment extends OTABaseFragment {


    @Override
    public void initEvents() {
    }

    @Override
    public void initData() {
        infoIcon.setVisibility(View.VISIBLE);
        infoIcon.setBackgroundResource(R.drawable.ota_install);
        installLayout.setVisibility(View.VISIBLE);
        retryText.setVisibility(View.GONE);
        titleText.setText(R.string.ota_installing_package);
        infoText.setText(R.string.ota_install_remind);
    }

    /**
     * type is not used. Every success produces the same toast and the same host request.
     */
    public void onUpgradeSuccess(int type) {
        ToastUtil.showToast(getContext(), getString(com.tuyasmart.stencil.R.string.firmware_upgrade_success));
        listener.onFragmentInteraction(Uri.parse(OTAActivity.OTA_SUCCESS));
    }

    /**
     * The type, error code and message are not shown. The dialog uses fixed failure strings.
     */
    public void onUpgradeFailure(int type, String errorCode, String errorMsg) {
        FamilyDialogUtils.showConfirmDialog(getActivity(), getString(com.tuyasmart.stencil.R.string.firmware_upgrade_failure)
                , getString(com.tuyasmart.stencil.R.string.firmware_upgrade_failure_description), new FamilyDialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        getActivity().finish();
                    }
                });
    }

    @Override
    protected String getPageName() {
        // Unlike the other OTA fragments, this one returns null as its page name.
        return null;
    }
}
