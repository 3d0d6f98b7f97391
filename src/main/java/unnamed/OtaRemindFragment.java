/*
 * Fragment shown when a firmware update should be downloaded. It sets the failure icon and
 * reminder texts, and turns the retry text into a button. Tapping that button asks the host
 * activity to start the package download.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.tuya.ota.R;
import com.tuya.smart.panel.firmware.activity.OTAActivity;
import com.tuya.smart.panel.firmware.fragment.OTABaseFragment;

public class OtaRemindFragment extends OTABaseFragment {

    @Override
    public void initEvents() {
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity decides what the download URI leads to. This fragment only
                // reports the tap.
                listener.onFragmentInteraction(Uri.parse(OTAActivity.OTA_FILE_DOWNLOAD_URI));
            }
        });
    }

    @Override
    public void initData() {
        infoIcon.setBackgroundResource(R.drawable.ota_failed);
        infoText.setText(R.string.ota_update_remind);
        titleText.setText(R.string.ota_remind);
        retryText.setText(R.string.ota_download_package);
    }

    @Override
    protected String getPageName() {
        return "OTARemindFragment";
    }
}
