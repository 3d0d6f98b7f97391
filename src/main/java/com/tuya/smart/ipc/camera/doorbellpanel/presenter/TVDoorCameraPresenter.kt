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

/**
 * Drives the door camera panel: forwards view calls to the model and turns the model's replies
 * into the next step or an error.
 */
class TVDoorCameraPresenter(context: Context, devId: String, viewDoor: TVDoorCameraPanelView) : BasePresenter(context) {
    private var mViewDoor: TVDoorCameraPanelView? = null

    private var mModelDoor: TVDoorCameraPanelModel? = null

    private var mDeviceBean: DeviceBean? = null

    init {
        mViewDoor = viewDoor
        // The model posts its replies to mHandler, and they arrive in handleMessage below.
        mModelDoor = TVDoorCameraPanelModel(context, devId, mHandler)
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
    }

    fun onResume() {
        mModelDoor?.onResume()
        isDeviceOnline()
    }

    /**
     * Preview is stopped before the disconnect, and the model is paused last.
     */
    fun onPause() {
        stopPreview()
        disconnect()
        mModelDoor?.onPause()
    }

    /**
     * False when the device, product or UI info is missing; true only for UI type "RN".
     */
    val isRN: Boolean
        get() = (mDeviceBean != null && mDeviceBean?.productBean != null && mDeviceBean?.productBean?.uiInfo != null
                && "RN" == mDeviceBean?.productBean?.uiInfo?.type)

    fun isDeviceOnline() {
        // Only an online device starts the chain; offline shows an error without showing loading.
        if (mModelDoor?.inOnline()!!) {
            requestCameraInfo()
        } else {
            mViewDoor?.errorMessage(R.string.equipment_offline)
        }
    }

    private fun requestCameraInfo() {
        mViewDoor?.showLoading()
        mModelDoor?.requestCameraInfo()
    }

    fun generateCameraView(monitor: Monitor?) {
        if (monitor != null) {
            mModelDoor?.generateCameraView(monitor)
        }
    }

    fun createDevice() {
        mViewDoor?.showLoading()
        mModelDoor?.createDevice()
    }

    fun connect() {
        mViewDoor?.showLoading()
        mModelDoor?.enableWirelessWake()
        mModelDoor?.connect()
    }

    fun startPreview() {
        mViewDoor?.showLoading()
        mModelDoor?.startPreview()
    }

    fun stopPreview() {
        mModelDoor?.stopPreview()
    }

    fun disconnect() {
        mModelDoor?.disconnect()
    }

    fun startPtz(direction: PTZDirection) {
        mModelDoor?.startPtz(direction)
    }

    fun stopPtz() {
        mModelDoor?.stopPtz()
    }

    fun setVideoClarity(isHd: Boolean) {
        if (isHd) mModelDoor?.setVideoClarityHD() else mModelDoor?.setVideoClaritySD()
    }

    fun getVideoClarity() {
        mModelDoor?.getVideoClarity()
    }

    fun startMute() {
        L.d("DoorBellCallingActivity", "startMute")
        mModelDoor?.startMute()
    }

    fun stopMute() {
        L.d("DoorBellCallingActivity", "stopMute")
        mModelDoor?.stopMute()
    }

    // Camera result messages from the model; arg1 == 1 marks a failed step
    override fun handleMessage(msg: Message): Boolean {
        // Loading is hidden for every reply, including codes not handled here.
        mViewDoor?.hideLoading()
        val what = msg?.what
        if (what != null) {
            // Replies form a chain where each success starts the next step: 2053 creates the
            // device, 2099 connects, 2033 starts preview and 2041 sets HD. A failed step shows the
            // connect-fail message and ends the chain.
            if (what == 2053) {
                if (msg?.arg1 == 1) {
                    mViewDoor?.errorMessage(R.string.ipc_errmsg_stream_connectfail)
                } else {
                    createDevice()
                }
            } else if (what == 2054) {
                if (msg?.arg1 == 1) {
                    mViewDoor?.openVideoClarityWindow(2)
                } else {
                    // A successful 2054 reply must carry the clarity as an Int in obj, or the cast
                    // throws.
                    mViewDoor?.openVideoClarityWindow(msg?.obj as Int)
                }
            } else if (what == 2099) {
                if (msg?.arg1 == 1) {
                    mViewDoor?.errorMessage(R.string.ipc_errmsg_stream_connectfail)
                } else {
                    connect()
                }
            } else if (what == 2033) {
                if (msg?.arg1 == 1) {
                    mViewDoor?.errorMessage(R.string.ipc_errmsg_stream_connectfail)
                } else {
                    startPreview()
                }
            } else if (what == 2041) {
                if (msg?.arg1 == 1) {
                    mViewDoor?.errorMessage(R.string.ipc_errmsg_stream_connectfail)
                } else {
                    mModelDoor?.setVideoClarityHD()
                }
            }
        }
        return super.handleMessage(msg)
    }

    /**
     * Disconnect before the camera is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disconnect()
        mModelDoor?.destroyCamera()
    }
}
