/*
 * Connects a door camera panel view to a TVDoorCameraPanelModel: lifecycle calls and user actions
 * are forwarded to the model, and the model's results come back as messages to handleMessage. On
 * resume, an online device gets a camera info request, while an offline one gets an error.
 * Depending on the message code, a successful result starts the next step (createDevice, connect,
 * startPreview or switching to HD), and a failure shows a stream connection error. The view only
 * receives loading state, string resource ids for errors and a clarity value for the clarity
 * window.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.presenter

import android.content.Context
import android.os.Message

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection
import com.tuya.smart.camera.ipccamerasdk.monitor.Monitor
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.ipc.camera.doorbellpanel.R
import com.tuya.smart.ipc.camera.doorbellpanel.model.TVDoorCameraPanelModel
import com.tuya.smart.ipc.camera.doorbellpanel.view.TVDoorCameraPanelView
import com.tuya.smart.sdk.bean.DeviceBean

class TVDoorCameraPresenter(context: Context, devId: String, view: TVDoorCameraPanelView) : BasePresenter(context) {
    private var mView: TVDoorCameraPanelView? = null

    private var mModel: TVDoorCameraPanelModel? = null

    private var mDeviceBean: DeviceBean? = null

    init {
        mView = view
        // The model is given mHandler, so the results it posts can reach handleMessage below.
        mModel = TVDoorCameraPanelModel(context, devId, mHandler)
        // Read once here; isRN checks this snapshot and never reloads it.
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
    }

    fun onResume() {
        mModel?.onResume()
        isDeviceOnline()
    }

    fun onPause() {
        stopPreview()
        disconnect()
        mModel?.onPause()
    }

    /**
     * False if the bean, its product bean or its UI info is null; true only when the UI info type
     * equals RN.
     */
    val isRN: Boolean
        get() = (mDeviceBean != null && mDeviceBean?.productBean != null && mDeviceBean?.productBean?.uiInfo != null
                && "RN" == mDeviceBean?.productBean?.uiInfo?.type)

    fun isDeviceOnline() {
        // An offline device gets only the error message, and no camera info is requested.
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
        // Wireless wake is enabled on the model before each connect attempt.
        mModel?.enableWirelessWake()
        mModel?.connect()
    }

    fun startPreview() {
        mView?.showLoading()
        mModel?.startPreview()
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

    fun setVideoClarity(isHd: Boolean) {
        if (isHd) mModel?.setVideoClarityHD() else mModel?.setVideoClaritySD()
    }

    fun getVideoClarity() {
        mModel?.getVideoClarity()
    }

    fun startMute() {
        L.d("DoorBellCallingActivity", "startMute")
        mModel?.startMute()
    }

    fun stopMute() {
        L.d("DoorBellCallingActivity", "stopMute")
        mModel?.stopMute()
    }

    // Camera result messages from the model; arg1 == 1 marks a failed step
    override fun handleMessage(msg: Message): Boolean {
        // Runs for every message, including unknown codes, before any branch; steps that continue
        // call showLoading again.
        mView?.hideLoading()
        val what = msg?.what
        if (what != null) {
            if (what == 2053) {
                if (msg?.arg1 == 1) {
                    mView?.errorMessage(R.string.ipc_errmsg_stream_connectfail)
                } else {
                    createDevice()
                }
            } else if (what == 2054) {
                if (msg?.arg1 == 1) {
                    // A failed clarity query still opens the window, using 2 as the current
                    // clarity; otherwise the message object is read as an Int.
                    mView?.openVideoClarityWindow(2)
                } else {
                    mView?.openVideoClarityWindow(msg?.obj as Int)
                }
            } else if (what == 2099) {
                if (msg?.arg1 == 1) {
                    mView?.errorMessage(R.string.ipc_errmsg_stream_connectfail)
                } else {
                    connect()
                }
            } else if (what == 2033) {
                if (msg?.arg1 == 1) {
                    mView?.errorMessage(R.string.ipc_errmsg_stream_connectfail)
                } else {
                    startPreview()
                }
            } else if (what == 2041) {
                if (msg?.arg1 == 1) {
                    mView?.errorMessage(R.string.ipc_errmsg_stream_connectfail)
                } else {
                    mModel?.setVideoClarityHD()
                }
            }
        }
        // Every message, handled or not, is passed on to the base presenter.
        return super.handleMessage(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnects before the camera is destroyed.
        disconnect()
        mModel?.destroyCamera()
    }
}
