/*
 * Runs a camera panel's live preview as a chain of model calls driven by handler messages. The
 * model is built with the presenter's mHandler, and handleMessage reads each reply's what code and
 * arg1, where an arg1 of 1 is treated as failure and shows an error. On resume, an online device
 * starts the chain: camera info, then createDevice, connect and startPreview, each showing
 * loading. Pause and destroy stop the preview and disconnect.
 */
package com.tuya.smart.ipc.camera.tv.doorbellpanel.presenter

import android.content.Context
import android.os.Message

import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection
import com.tuya.smart.camera.ipccamerasdk.monitor.Monitor
import com.tuya.smart.ipc.camera.tv.doorbellpanel.R
import com.tuya.smart.ipc.camera.tv.doorbellpanel.model.ITVCameraPanelModel
import com.tuya.smart.ipc.camera.tv.doorbellpanel.model.TVCameraPanelModel
import com.tuya.smart.ipc.camera.tv.doorbellpanel.view.ITvCameraPanelView

class TVCameraPresenter(context: Context, devId: String, view: ITvCameraPanelView) : BasePresenter(context) {
    private var mView: ITvCameraPanelView? = view
    private var mModel: ITVCameraPanelModel? = TVCameraPanelModel(context, devId, mHandler)
    fun onResume() {
        mModel?.onResume()
        isDeviceOnline()
    }

    fun onPause() {
        // Preview and connection are torn down before the model's own pause step runs.
        stopPreview()
        disconnect()

        mModel?.onPause()
    }

    fun isDeviceOnline() {
        if (mModel?.inOnline()!!) {
            requestCameraInfo()
        } else {
            mView?.errorMessage(R.string.equipment_offline)
        }
    }

    private fun requestCameraInfo() {
        mView?.showLoading()
        mModel?.requestCameraInfo()

    }

    fun generateCameraView(monitor: Monitor?) {
        // A null monitor is ignored and no camera view is generated.
        if (monitor != null) {
            mModel?.generateCameraView(monitor)
        }
    }

    fun createDevice() {
        mView?.showLoading()
        mModel?.createDevice()
    }

    fun connect() {
        mView?.showLoading()
        // Wireless wake is enabled before the connect request is made.
        mModel?.enableWirelessWake()
        mModel?.connect()

    }

    fun startPreview() {
        mView?.showLoading()
        mModel?.startPreview()
        // Mute follows the preview start, so every preview started here is muted.
        mModel?.mute()
    }

    fun stopPreview() {
        mModel?.stopPreview()
    }

    fun disconnect() {
        mModel?.disconnect()
    }

    fun startPtz(direction: PTZDirection) {
        mModel?.startPtz(direction)
    }

    fun stopPtz() {
        mModel?.stopPtz()
    }

    fun setVideoClarity(hd: Boolean) {
        if (hd) {
            mModel?.setVideoClarityHD()
        } else {
            mModel?.setVideoClaritySD()
        }

    }

    /**
     * The result comes back as message 2054, which opens the clarity window.
     */
    fun getVideoClarity() {
        mModel?.getVideoClarity()
    }

    override fun handleMessage(message: Message): Boolean {
        // Loading is hidden for every message, including codes not matched below.
        mView?.hideLoading()
        when (message.what) {
            // camera info received
            2053 -> if (message.arg1 == 1) {
                mView?.errorMessage(R.string.ipc_errmsg_stream_connectfail)
            } else {
                createDevice()
            }

            // device created, ready to connect
            2099 -> if (message.arg1 == 1) {
                mView?.errorMessage(R.string.ipc_errmsg_stream_connectfail)
            } else {
                connect()
            }

            // connected, ready to preview
            2033 -> if (message.arg1 == 1) {
                mView?.errorMessage(R.string.ipc_errmsg_stream_connectfail)
            } else {
                startPreview()
            }

            // video clarity result; falls back to 2 on failure
            2054 -> if (message.arg1 == 1) {
                mView?.openVideoClarityWindow(2)
            } else {
                mView?.openVideoClarityWindow(message.obj as Int)
            }

            2041 -> if (message.arg1 == 1) {
                mView?.errorMessage(R.string.ipc_errmsg_stream_connectfail)
            } else {
                // A 2041 reply without failure switches the clarity to HD.
                mModel?.setVideoClarityHD()
            }
        }
        // Every message is also passed to the base handler, whose result is returned.
        return super.handleMessage(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnect runs before the model destroys the camera.
        disconnect()
        mModel?.destroyCamera()
    }

}
