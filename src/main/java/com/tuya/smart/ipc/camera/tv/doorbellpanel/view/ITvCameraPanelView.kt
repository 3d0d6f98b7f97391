/*
 * Loading, error and video-clarity callbacks the presenter drives the panel through.
 */
package com.tuya.smart.ipc.camera.tv.doorbellpanel.view

interface ITvCameraPanelView {
    fun showLoading()
    fun hideLoading()
    fun errorMessage(resId: Int)
    fun openVideoClarityWindow(videoClarity: Int)
}
