/*
 * Presenter for the package-download screen: the constructor builds a DownloadPackageModel on the
 * base presenter's handler, primes it with prepare and then refresh, and looks up the statistics
 * service. Messages from the model come back through handleMessage. A failure message shows the
 * view's failure dialog and records a statistics event. onDestroy tears the model down after the
 * base presenter.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.firmware.model.IDownloadPackageCallback;
import com.tuya.smart.statapi.StatService;

public class DownloadPresenter extends BasePresenter {
    private DownloadPackageModel model;
    private IDownloadPackageCallback.IDownloadPackageView view;
    private StatService statService;

    public DownloadPresenter(Context context, IDownloadPackageCallback.IDownloadPackageView view) {
        super(context);
        this.view = view;
        model = new DownloadPackageModel(context, mHandler);
        model.prepare();
        model.refresh();
        statService = (StatService) AppContextProvider.getInstance().getService(StatService.class.getName());
    }

    public void updateProgress(int progress) {
        model.prepare();
        model.refresh();
        // prepare and refresh run on every progress report, but onDownloadComplete runs only when
        // progress is exactly 100. A report of 99 only refreshes the model.
        if (progress == 100) {
            model.onDownloadComplete();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // download failure
        if (msg.what == DownloadPackageModel.MSG_DOWNLOAD_FAILURE) {
            view.showUpgradeFailure();
            // The statistics service may be absent from the provider, so the event is sent only
            // when the lookup returned a service.
            if (statService != null) {
                statService.event("187c5ca008c171ce05f2ad7c365c2b38");
            }
        }
        // The base handler runs for every message, including the failure message handled above.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
