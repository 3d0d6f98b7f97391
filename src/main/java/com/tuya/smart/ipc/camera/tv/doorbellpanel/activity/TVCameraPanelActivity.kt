/*
 * Shows a camera stream full screen in landscape on a TV, with a TVCameraPresenter driving it and
 * this activity serving as its view. onResume hands the Monitor view to the presenter and then
 * resumes it. onPause pauses the presenter and, when the activity is finishing, tears down at
 * once; tornDown then makes the later onDestroy call skip that work. Remote keys drive the screen:
 * Menu asks for the video clarity, Back closes the clarity popup when it is open, D-pad presses
 * start pan-tilt moves and releases stop them. The popup's SD and HD buttons set the clarity and
 * close the popup.
 */
package com.tuya.smart.ipc.camera.tv.doorbellpanel.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import com.tuya.smart.camera.base.activity.BaseCameraActivity
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection
import com.tuya.smart.camera.ipccamerasdk.monitor.Monitor
import com.tuya.smart.camera.utils.ActivityUtils
import com.tuya.smart.cmera.uiview.popupwindow.TVControllerPopUpWindow
import com.tuya.smart.ipc.camera.tv.doorbellpanel.R
import com.tuya.smart.ipc.camera.tv.doorbellpanel.presenter.TVCameraPresenter
import com.tuya.smart.ipc.camera.tv.doorbellpanel.view.ITvCameraPanelView

/**
 * TV 相机面板
 */
class TVCameraPanelActivity : BaseCameraActivity(), View.OnClickListener, ITvCameraPanelView {
    /**
     * Set at the end of the first full tearDown and never cleared.
     */
    private var tornDown: Boolean = false
    private var mController: TVControllerPopUpWindow? = null
    private var mPresenter: TVCameraPresenter? = null
    private var mPbLoading: ProgressBar? = null
    private var mMonitorView: Monitor? = null
    private var mErrorTxt: TextView? = null

    override fun getPageName(): String {
        return "TVCameraPanelActivity"
    }

    override fun isUseCustomTheme(): Boolean {
        return true
    }

    override fun isDefaultScreenOrientation(): Boolean {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        //        隐藏状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        // Landscape is requested before the layout is set.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        setContentView(R.layout.camera_tv_activity_panel)

        (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0).fitsSystemWindows = false

        // Views are bound before the presenter is created, and the presenter receives this
        // activity as both context and view.
        initView()
        initPresenter()
    }

    override fun initSystemBarColor() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun initPresenter() {
        mPresenter = TVCameraPresenter(this, mDevId, this)
    }

    private fun initView() {
        mPbLoading = findViewById(R.id.pb_loading)
        mMonitorView = findViewById(R.id.camera_tv_monitor)
        mErrorTxt = findViewById(R.id.tv_error_msg_txt)
        mController = TVControllerPopUpWindow()
        mController?.initPopupwindow(this)
        mController?.setOnClickListener(this)
    }

    override fun errorMessage(errorMessage: Int) {
        // The argument is a string resource id, not text.
        mErrorTxt?.setText(errorMessage)
        mErrorTxt?.visibility = View.VISIBLE
    }

    override fun showLoading() {
        // The error text is hidden, so the spinner and an error never show together.
        mPbLoading?.visibility = View.VISIBLE
        mErrorTxt?.visibility = View.GONE
    }

    override fun hideLoading() {
        // Any visible error is hidden too, so ending loading clears an earlier error.
        super.hideLoading()
        mPbLoading?.visibility = View.GONE
        mErrorTxt?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
        // When finishing, tear down now; onDestroy calls tearDown again, and the tornDown flag
        // turns that call into a no-op.
        if (isFinishing) {
            tearDown()
        }
    }

    private fun tearDown() {
        // Loading is hidden on every call, even after teardown has already run.
        hideLoading()
        if (tornDown) {
            return
        }
        // Presenter teardown runs first, then finishCamera, and only after both return is the flag
        // set.
        mPresenter?.onDestroy()
        ActivityUtils.finishCamera()
        tornDown = true
    }

    override fun onResume() {
        super.onResume()
        // The monitor is handed over before the presenter resumes.
        mPresenter?.generateCameraView(mMonitorView)
        mPresenter?.onResume()
    }

    override fun onDestroy() {
        tearDown()
        super.onDestroy()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only key-down events are checked here. Menu is always consumed, while Back is consumed
        // only to close an open popup and otherwise reaches the default handling.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_MENU) {
                mPresenter?.getVideoClarity()
                return true
            } else if (event.keyCode == KeyEvent.KEYCODE_BACK && mController?.isShowing()!!) {
                mController?.dismissPopUpWindow()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun openVideoClarityWindow(currentClarity: Int) {
        // Acts as a toggle: a showing popup is closed and the clarity value is ignored; otherwise
        // the popup opens with that value.
        if (mController?.isShowing()!!) {
            mController?.dismissPopUpWindow()
        } else {
            mController?.openPopUpWindow(currentClarity)
        }
    }

    override fun onClick(v: View?) {
        // The button ids come from the popup library's resources, not this module's.
        when (v?.id) {
            com.tuya.smart.cmera.uiview.R.id.btn_sd -> {
                mPresenter?.setVideoClarity(false)
                mController?.dismissPopUpWindow()
            }
            com.tuya.smart.cmera.uiview.R.id.btn_hd -> {
                mPresenter?.setVideoClarity(true)
                mController?.dismissPopUpWindow()
            }
        }
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        // Long presses repeat the same startPtz calls as onKeyDown, and the event still goes to
        // the base class.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                mPresenter?.startPtz(PTZDirection.UP)
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                mPresenter?.startPtz(PTZDirection.DOWN)
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                mPresenter?.startPtz(PTZDirection.LEFT)
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                mPresenter?.startPtz(PTZDirection.RIGHT)
            }
        }
        return super.onKeyLongPress(keyCode, event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A D-pad press starts movement in that direction; other keys only reach the base class.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                mPresenter?.startPtz(PTZDirection.UP)
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                mPresenter?.startPtz(PTZDirection.DOWN)
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                mPresenter?.startPtz(PTZDirection.LEFT)
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                mPresenter?.startPtz(PTZDirection.RIGHT)
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {

        // Releasing any D-pad key stops movement, whatever direction was started.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                mPresenter?.stopPtz()
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                mPresenter?.stopPtz()
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                mPresenter?.stopPtz()
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                mPresenter?.stopPtz()
            }
        }

        return super.onKeyUp(keyCode, event)
    }


}
