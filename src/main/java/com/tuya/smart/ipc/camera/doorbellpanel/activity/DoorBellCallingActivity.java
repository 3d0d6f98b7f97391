/*
 * Drives the doorbell camera screen by forwarding lifecycle calls, clicks and key presses to
 * TVDoorCameraPresenter. The presenter reports back through the TVDoorCameraPanelView callbacks:
 * loading, errors and the clarity window. The Monitor view is handed to the presenter on every
 * resume, before the presenter itself resumes. D-pad presses start pan/tilt on key down and stop
 * it on key up. MENU asks for the current clarity, and the answer opens or closes the pop-up.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tuya.smart.camera.base.activity.BaseCameraActivity;
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection;
import com.tuya.smart.camera.ipccamerasdk.monitor.Monitor;
import com.tuya.smart.cmera.uiview.popupwindow.TVControllerPopUpWindow;
import com.tuya.smart.ipc.camera.doorbellpanel.R;
import com.tuya.smart.ipc.camera.doorbellpanel.presenter.TVDoorCameraPresenter;
import com.tuya.smart.ipc.camera.doorbellpanel.view.TVDoorCameraPanelView;

/**
 * Doorbell camera screen: live video with sound, the mute button, MENU for the clarity pop-up, the D-pad for
 * pan/tilt. Opened with the device id extra "devId".
 */
public class DoorBellCallingActivity extends BaseCameraActivity implements TVDoorCameraPanelView, View.OnClickListener {
    private TVDoorCameraPresenter mPresenter;
    private TVControllerPopUpWindow mController;
    private ProgressBar mPbLoading;
    private TextView mErrorTxt;
    private Monitor mMonitor;
    private Button mBtnMute;
    /**
     * Local mute state, false at start; it flips only after the presenter call, and the button
     * text follows it.
     */
    private boolean mMuted;

    @Override
    protected String getPageName() {
        return "DoorBellCallingActivity";
    }

    @Override
    protected boolean isUseCustomTheme() {
        return true;
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_tv_doorbell_panel);
        mPbLoading = findViewById(R.id.pb_loading);
        mErrorTxt = findViewById(R.id.tv_error_msg_txt);
        mMonitor = findViewById(R.id.camera_tv_monitor);
        mBtnMute = findViewById(R.id.btn_mute);
        mBtnMute.setOnClickListener(this);
        mController = new TVControllerPopUpWindow();
        mController.initPopupwindow(this);
        mController.setOnClickListener(this);
        // mDevId is inherited from BaseCameraActivity; the presenter is built after the views and
        // the pop-up exist.
        mPresenter = new TVDoorCameraPresenter(this, mDevId, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is bound before the presenter's onResume, on every resume and not only the
        // first.
        mPresenter.generateCameraView(mMonitor);
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void onDestroy() {
        // The pop-up is dismissed and the presenter released before the base class tears the
        // activity down.
        mController.dismissPopUpWindow();
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The presenter gets the new state first, then mMuted flips: from false, startMute runs,
        // mMuted becomes true and the button shows camera_doorbell_unmute.
        if (v.getId() == R.id.btn_mute) {
            if (mMuted) {
                mPresenter.stopMute();
            } else {
                mPresenter.startMute();
            }
            mMuted = !mMuted;
            mBtnMute.setText(mMuted ? R.string.camera_doorbell_unmute : R.string.camera_doorbell_mute);
        } else if (v.getId() == com.tuya.smart.cmera.uiview.R.id.btn_sd || v.getId() == com.tuya.smart.cmera.uiview.R.id.btn_hd) {
            mPresenter.setVideoClarity(v.getId() == com.tuya.smart.cmera.uiview.R.id.btn_hd);
            mController.dismissPopUpWindow();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only MENU's key-down is consumed here; its key-up still reaches the base class, and the
        // pop-up opens later when the presenter calls openVideoClarityWindow.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            mPresenter.getVideoClarity();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key auto-repeat while a D-pad key is held calls startPtz again each time; the event
        // always goes on to the base class.
        PTZDirection direction = direction(keyCode);
        if (direction != null) {
            mPresenter.startPtz(direction);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any D-pad release stops movement, whichever direction was started.
        if (direction(keyCode) != null) {
            mPresenter.stopPtz();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * A null result means the key is no direction, which both key handlers use as their test.
     */
    private static PTZDirection direction(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return PTZDirection.UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return PTZDirection.DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return PTZDirection.LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return PTZDirection.RIGHT;
            default:
                return null;
        }
    }

    @Override
    public void errorMessage(int errorMessage) {
        // The argument is a string resource id, not text; the spinner is left as it is, and
        // showLoading hides this text again.
        mErrorTxt.setText(errorMessage);
        mErrorTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        mPbLoading.setVisibility(View.VISIBLE);
        mErrorTxt.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void openVideoClarityWindow(int currentClarity) {
        if (mController.isShowing()) {
            mController.dismissPopUpWindow();
        } else {
            mController.openPopUpWindow(currentClarity);
        }
    }
}
