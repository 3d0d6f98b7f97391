/*
 * Declares the contract for a doorbell camera panel's model, covering lifecycle hooks, device
 * creation, connection, preview, audio, video clarity and pan-tilt control; implementations decide
 * the call order.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.model

import com.tuya.smart.camera.devicecontrol.mode.PTZDirection
import com.tuya.smart.camera.ipccamerasdk.monitor.Monitor

interface ITVDoorCameraPanelModel {

    fun onResume()

    fun inOnline(): Boolean

    fun requestCameraInfo()

    fun createDevice()

    fun generateCameraView(view: Monitor)

    fun connect()

    fun onPause()

    fun startPreview()
    fun stopPreview()

    fun mute()
    fun stopMute()
    fun disconnect()


    fun destroyCamera()
    fun setVideoClarityHD()
    fun setVideoClaritySD()
    /**
     * Returns Unit, so the clarity must reach callers some other way than a return value.
     */
    fun getVideoClarity()
    fun startMute()
    fun startPtz(direction: PTZDirection)
    fun stopPtz()
    fun enableWirelessWake()

}
