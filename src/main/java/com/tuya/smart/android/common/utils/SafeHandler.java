package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler that forwards to a Callback until destroy(); after that it drops pending and new messages.
 */
public class SafeHandler extends Handler {
    private Handler.Callback callback;

    public SafeHandler(Looper looper, Handler.Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return callback != null && super.sendMessageAtTime(msg, uptimeMillis);
    }

    public void destroy() {
        callback = null;
        removeCallbacksAndMessages(null);
    }
}
