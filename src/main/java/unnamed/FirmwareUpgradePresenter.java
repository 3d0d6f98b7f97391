/*
 * Presenter for the firmware-check and upgrade screen. It owns an OtaModel for one device, built
 * on the base presenter's handler. The model posts numeric result codes to that handler, and
 * handleMessage maps each code to a view callback. fetchOtaInfo and startUpgrade only forward to
 * the model, and their results arrive later through handleMessage.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.firmware.model.IOTANewCallback;
import com.tuya.smart.panel.firmware.presenter.IFirmwareUpgrade;
import com.tuya.smart.statapi.StatService;

import java.util.List;

public class FirmwareUpgradePresenter extends BasePresenter implements IFirmwareUpgrade {
    private Context context;
    private IOTANewCallback.IOTANewView view;
    private OtaModel model;
    private StatService statService;

    public FirmwareUpgradePresenter(Context context, IOTANewCallback.IOTANewView view, String devId) {
        super(context);
        this.context = context;
        this.view = view;

        model = new OtaModel(context, mHandler, devId);
        statService = (StatService) AppContextProvider.getInstance().getService(StatService.class.getName());
    }

    public void fetchOtaInfo() {
        model.fetchOtaInfo();
    }

    public void startUpgrade() {
        model.startUpgrade();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 5: // upgrade available
                // The model sends code 5 with no payload, so the list of upgradable items is read
                // from the model itself.
                List<UpgradeInfoBean> upgradableList = model.getUpgradableList();
                view.showOTAInfo(upgradableList, true);
                break;
            case 11: // checking for updates failed
                final Result updateFail = (Result) msg.obj;
                view.onCheckInfoFailed(updateFail.getErrorCode(), updateFail.getError());
                break;
            case 4: // already up to date
                final Result upToDate = (Result) msg.obj;
                // Code 4 carries the model's up-to-date list. false tells the view that no upgrade
                // is offered.
                view.showOTAInfo((List<UpgradeInfoBean>) upToDate.getObj(), false);
                break;
            case 6: // upgrade in progress
                Result progressList = (Result) msg.obj;
                view.onUpdating((List<UpgradeInfoBean>) progressList.getObj());
                break;
            case 3: // progress update
                final Result result = (Result) msg.obj;
                // The payload is a boxed progress value. It is unboxed here and sent with type 0.
                int progress = (int) result.getObj();
                view.onProgress(0, progress);
                break;
            // The offline code falls through to the failure case, so both show the same failure
            // callback with type -1 and record the same statistics event.
            case 9: // device offline
            case 2: // upgrade failed
                final Result errorResult = (Result) msg.obj;
                view.onFailed(-1, errorResult.getErrorCode(), errorResult.getError());
                if (statService != null) {
                    statService.event("187c5ca008c171ce05f2ad7c365c2b38");
                }
                break;
            case 1: // upgrade succeeded
                final Result successResult = (Result) msg.obj;
                int type = (int) successResult.getObj();
                view.onSuccess(type);
                break;
        }
        // The base handler runs after every case, including codes that no case matches.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
