/*
 * Defines the operations a TV doorbell camera panel calls on its model: loading camera info,
 * creating and connecting the device, live preview, PTZ, clarity, wake and lifecycle.
 * TVCameraPanelModel implements it.
 */
package com.tuya.smart.ipc.camera.tv.doorbellpanel.model

import com.tuya.smart.camera.devicecontrol.mode.PTZDirection
import com.tuya.smart.camera.ipccamerasdk.monitor.Monitor

interface ITVCameraPanelModel {

    fun requestCameraInfo()

    fun createDevice()

    fun generateCameraView(view: Monitor)

    fun connect()

    fun mute()

    fun getVideoClarity()

    fun startPtz(direction: PTZDirection)

    fun stopPtz()

    fun enableWirelessWake()

    fun stopPreview()

    fun startPreview()

    fun setVideoClarityHD()

    fun setVideoClaritySD()

    fun inOnline(): Boolean

    fun disconnect()

    fun destroyCamera()

    fun onResume()

    fun onPause()

}
