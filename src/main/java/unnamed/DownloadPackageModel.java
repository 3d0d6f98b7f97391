/*
 * Runs a stall watchdog on the handler. prepare arms a one-minute timer once, each refresh from
 * progress pushes it back a minute, and onDownloadComplete disarms it for good. If the timer
 * fires, it reports failure 16 through resultError, and nothing rearms it until the next refresh.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;

/**
 * Watches the device's package download: when no progress arrives for STALL_TIMEOUT before it
 * completes, it reports the failure as message 16.
 */
public class DownloadPackageModel extends BaseModel {
    public static final int MSG_DOWNLOAD_FAILURE = 16;
    /**
     * 60 * 1000 = 60 000 ms, one minute.
     */
    private static final long STALL_TIMEOUT = 60 * 1000;
    /**
     * Keeps a second prepare call from arming a second timer.
     */
    private boolean prepared;
    /**
     * Once set, refresh only removes the timer and never reposts it.
     */
    private boolean complete;

    private final Runnable stallCheck = new Runnable() {
        @Override
        public void run() {
            resultError(MSG_DOWNLOAD_FAILURE, "16", "download stalled");
        }
    };

    public DownloadPackageModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void prepare() {
        if (!prepared) {
            prepared = true;
            mHandler.postDelayed(stallCheck, STALL_TIMEOUT);
        }
    }

    public void refresh() {
        // Removed before reposting so that only one check is ever pending.
        mHandler.removeCallbacks(stallCheck);
        if (!complete) {
            mHandler.postDelayed(stallCheck, STALL_TIMEOUT);
        }
    }

    public void onDownloadComplete() {
        complete = true;
        mHandler.removeCallbacks(stallCheck);
    }

    @Override
    public void onDestroy() {
        // The timer is removed before the handler is destroyed, so nothing fires afterwards.
        mHandler.removeCallbacks(stallCheck);
        mHandler.destroy();
    }
}
