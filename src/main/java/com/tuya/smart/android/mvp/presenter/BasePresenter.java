/*
 * Presenter that is its own Handler.Callback: mHandler, a SafeHandler on the main looper, delivers
 * messages to handleMessage, which subclasses override.
 */
package com.tuya.smart.android.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.android.common.utils.SafeHandler;

/**
 * MVP presenter base: messages to mHandler arrive in handleMessage on the main looper.
 */
public class BasePresenter implements Handler.Callback {
    protected SafeHandler mHandler;
    protected Context mContext;

    public BasePresenter() {
        mHandler = new SafeHandler(this);
    }

    public BasePresenter(Context context) {
        this();
        mContext = context;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void onDestroy() {
        // Drops pending messages, so results sent after onDestroy never reach handleMessage.
        mHandler.destroy();
    }
}
