/*
 * Callbacks a presenter uses to show loading, errors as string resource ids, and the clarity
 * window.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.view

interface TVDoorCameraPanelView {
    /**
     * 错误信息
     *
     * @param errorMessage 错误信息
     */
    fun errorMessage(errorMessage: Int)

    fun showLoading()

    fun hideLoading()

    fun openVideoClarityWindow(currentClarity: Int)
}
