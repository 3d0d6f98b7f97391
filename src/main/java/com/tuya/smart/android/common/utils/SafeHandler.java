/*
 * Handler that forwards messages to a Handler.Callback it holds itself rather than passing it to
 * Handler; destroy() empties the queue and clears that callback.
 */
package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the main looper whose callback is dropped on destroy, so late messages go nowhere.
 */
public class SafeHandler extends Handler {
    private Handler.Callback callback;

    public SafeHandler(Handler.Callback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    public SafeHandler(Looper looper, Handler.Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        // The callback's return value is ignored, and a message that arrives after destroy() is
        // dropped here.
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    public void destroy() {
        // A null token removes every pending message and runnable of this handler.
        removeCallbacksAndMessages(null);
        callback = null;
    }
}
