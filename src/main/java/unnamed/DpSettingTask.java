/*
 * Sends a dps string to a group through the SDK from AsyncTask's background thread, with the group
 * id passed to start, as DpParser.groupIdOf supplies it. doInBackground only starts the publish
 * and returns. The result arrives later in the callback, which toasts the error text if the
 * context is still alive, or logs the item id on success.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.lang.ref.WeakReference;

/**
 * Publishes dps to a group off the main thread; a failure is toasted.
 */
public class DpSettingTask extends AsyncTask<Long, Void, Void> {
    /**
     * Held weakly so a pending publish doesn't keep a finished screen's context in memory.
     */
    private final WeakReference<Context> contextRef;
    private final String dps;
    private final String uiId;

    public DpSettingTask(Context context, DpParser parser, String dps, String uiId, boolean readOnly) {
        this.contextRef = new WeakReference<>(context);
        this.dps = dps;
        this.uiId = uiId;
    }

    public void start(Long groupId) {
        // An AsyncTask instance can be executed only once, so each send needs a new task.
        execute(groupId);
    }

    @Override
    protected Void doInBackground(Long... groupIds) {
        // A null or negative id, such as the -1 that groupIdOf gives for a device item, sends
        // nothing.
        if (groupIds[0] == null || groupIds[0] < 0) {
            return null;
        }
        TuyaHomeSdk.newGroupInstance(groupIds[0]).publishDps(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // The context may be gone by the time the error arrives; then no toast is shown.
                Context context = contextRef.get();
                if (context != null) {
                    ToastUtil.showToast(context, error);
                }
            }

            @Override
            public void onSuccess() {
                Logger.d("DpSettingTask", "sent " + uiId);
            }
        });
        return null;
    }
}
