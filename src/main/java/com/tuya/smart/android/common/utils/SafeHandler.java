package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Handler that can be destroyed: after destroy() its pending messages are gone and new ones are ignored.
 */
public class SafeHandler extends Handler {
    private volatile boolean destroyed;

    public SafeHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return !destroyed && super.sendMessageAtTime(msg, uptimeMillis);
    }

    public void destroy() {
        destroyed = true;
        removeCallbacksAndMessages(null);
    }
}
