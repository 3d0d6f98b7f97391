/*
 * Drives a P2P camera for a TV doorbell panel and reports each asynchronous result to the shared
 * handler as a numbered message. The message codes are 2053 for info, 2099 for device creation,
 * 2033 for connect, 2041 for preview and 2054 for clarity, with status 0 for success and 1 for
 * failure. requestCameraInfo fills the private credential fields from the server reply.
 * createDevice and connect then pass those fields to the inherited camera object, so they must run
 * after a 2053 success message. Otherwise they send nulls or, in createDevice, do nothing. PTZ and
 * wake commands go through the inherited MQTT camera instead of the P2P one.
 */
package com.tuya.smart.ipc.camera.tv.doorbellpanel.model

import android.content.Context
import android.text.TextUtils

import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.camera.base.model.BaseCameraModel
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.devicecontrol.mode.PTZDirection
import com.tuya.smart.camera.ipccamerasdk.bean.CameraInfoBean
import com.tuya.smart.camera.ipccamerasdk.business.CameraBusiness
import com.tuya.smart.camera.ipccamerasdk.monitor.Monitor
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P
import com.tuya.smart.camera.middleware.p2p.TuyaSmartCameraP2PFactory
import com.tuya.smart.home.sdk.TuyaHomeSdk

import unnamed.MessageBuilder

class TVCameraPanelModel(ctx: Context, deviceId: String, handler: SafeHandler) :
    ITVCameraPanelModel, BaseCameraModel(ctx, deviceId, handler) {
    /**
     * Set from the info bean's id, and used as the device id in createDevice only when p2pType is
     * 4.
     */
    private var mP2p3Id: String? = null

    /**
     * The first comma-separated entry of the bean's p2pId. It is used by type-2 creation and by
     * connect.
     */
    private var mP2pId: String? = null

    private var mLocalId: String? = null

    /**
     * After a successful info request this holds "initStr:p2pKey". For example, initStr "abc" and
     * key "k1" give "abc:k1".
     */
    private var mInitString: String? = null

    private var mP2pKey: String? = null
    /**
     * Starts empty rather than null and is replaced only when the config carries ices. Either way
     * it is passed to connect as is.
     */
    private var token: String? = ""

    private var mLocalKey: String? = null

    private var mPwd: String? = null
    /**
     * Stays -1 until camera info arrives. Because createDevice acts only on 2 or 4, calling it
     * earlier sends no message.
     */
    private var p2pType = -1

    /**
     * Created lazily on the first request and reused afterwards. destroyCamera calls its
     * onDestroy.
     */
    private var mCameraBusiness: CameraBusiness? = null

    override fun requestCameraInfo() {
        if (mCameraBusiness == null) {
            mCameraBusiness = CameraBusiness()
        }
        mCameraBusiness?.let {

            // A failure here and every rejected success path below all post 2053 with status 1, so
            // the handler sees one outcome per request.
            it.requestCameraInfo(this.devId, object : Business.ResultListener<CameraInfoBean> {
                override fun onFailure(response: BusinessResponse?, bean: CameraInfoBean?, msg: String?) {
                    mHandler.sendMessage(MessageBuilder.build(2053, 1))
                }

                override fun onSuccess(response: BusinessResponse?, bean: CameraInfoBean?, msg: String?) {
                    // Message 2053 reports the camera info result: 0 on success, 1 on failure
                    if (sdkProvider == 2) {
                        // If p2pId or p2pConfig is missing, the result is a failure.
                        if (bean != null && bean.p2pId != null && bean.p2pConfig != null) {
                            if (bean.p2pId != null) {
                                // Splits on commas, drops trailing empty parts and keeps the first
                                // entry. For example, "id1,id2," becomes "id1".
                                mP2pId = bean.p2pId.split(",".toRegex()).dropLastWhile { part -> part.isEmpty() }
                                    .toTypedArray()[0]
                            }
                            mP2p3Id = bean.getId()
                            p2pType = bean.p2pSpecifiedType
                            // Uses the logged-in user's uid, and the !! throws if no user is
                            // present.
                            mLocalId = TuyaHomeSdk.getUserInstance().user!!.uid
                            mInitString = bean.p2pConfig.initStr
                            mP2pKey = bean.p2pConfig.p2pKey
                            if (bean.p2pConfig.ices != null) {
                                token = bean.p2pConfig.ices.toString()
                            }

                            // Appends the P2P key to the init string here because createDevice
                            // receives only this one combined value.
                            mInitString = "$mInitString:$mP2pKey"
                            mLocalKey = mDeviceBean.getLocalKey()
                            mPwd = bean.password
                            // Success is posted only after every field is assigned, so a handler
                            // reacting to it can call createDevice and connect at once.
                            mHandler.sendMessage(
                                MessageBuilder.build(
                                    2053,
                                    0
                                )
                            )
                        } else {
                            mHandler.sendMessage(MessageBuilder.build(2053, 1))
                        }
                    } else {
                        mHandler.sendMessage(MessageBuilder.build(2053, 1))
                    }
                }
            })
        }
    }

    override fun stopPtz() {
        // PTZ calls are sent only when the camera reports support. Otherwise stopPtz and startPtz
        // silently do nothing.
        if (mMQTTCamera.isSupportPTZ()) {
            mMQTTCamera.stopPtz()
        }
    }

    override fun enableWirelessWake() {
        // The comparison with true makes a null camera or a missing capability both skip the call.
        if (mMQTTCamera?.isSupportWirelessAwake() == true) {
            mMQTTCamera.enableWirelessWake()
        }
    }

    override fun startPtz(direction: PTZDirection) {
        if (mMQTTCamera.isSupportPTZ()) {
            mMQTTCamera.startPtz(direction)
        }
    }

    override fun setVideoClarityHD() {
        // Passes 4 for HD and 2 for SD with no callback, so neither setter posts a handler
        // message.
        mTuyaSmartCamera?.setVideoClarity(4, null)
    }

    override fun setVideoClaritySD() {
        mTuyaSmartCamera?.setVideoClarity(2, null)
    }

    override fun getVideoClarity() {
        mTuyaSmartCamera?.getVideoClarity(object : OperationDelegateCallBack {
            // The reply data is parsed as an integer and sent as the third argument of 2054.
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                mHandler.sendMessage(
                    MessageBuilder.build(
                        2054,
                        0,
                        Integer.valueOf(data)
                    )
                )
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler.sendMessage(MessageBuilder.build(2054, 1))
            }
        })
    }

    override fun createDevice() {
        // Type 2 creates the device with mP2pId and type 4 with mP2p3Id. Any other type posts no
        // 2099 message at all.
        if (2 == p2pType) {
            mTuyaSmartCamera?.createDevice(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    mHandler.sendMessage(MessageBuilder.build(2099, 0))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    mHandler.sendMessage(MessageBuilder.build(2099, 1))

                }

            }, p2pType, devId, mP2pId, mInitString, mLocalId)
        } else if (4 == p2pType) {
            // When mP2p3Id is empty, nothing is created and no 2099 message is posted.
            if (!TextUtils.isEmpty(mP2p3Id)) {
                mTuyaSmartCamera.createDevice(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        mHandler.sendMessage(MessageBuilder.build(2099, 0))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        mHandler.sendMessage(MessageBuilder.build(2099, 1))
                    }

                }, p2pType, devId, mP2p3Id, mInitString, mLocalId)

            }

        }
    }

    override fun generateCameraView(view: Monitor) {
        mTuyaSmartCamera?.generateCameraView(view)
    }

    /**
     * Uses the id, password, local key and token from requestCameraInfo. On failure the error code
     * travels as the third argument of 2033.
     */
    override fun connect() {
        mTuyaSmartCamera?.connect(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                mHandler.sendMessage(MessageBuilder.build(2033, 0))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler.sendMessage(MessageBuilder.build(2033, 1, errCode))

            }

        }, mP2pId, mPwd, mLocalKey, token, mDeviceBean.getPv())
    }

    /**
     * Its result arrives as 2041.
     */
    override fun startPreview() {
        mTuyaSmartCamera.startPreview(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                mHandler.sendMessage(MessageBuilder.build(2041, 0))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler.sendMessage(MessageBuilder.build(2041, 1))
            }

        })
    }

    /**
     * stopPreview, mute and disconnect all discard their results, so the handler gets no message
     * for them.
     */
    override fun stopPreview() {
        mTuyaSmartCamera?.stopPreview(null)
    }

    override fun mute() {
        mTuyaSmartCamera?.setMute(ICameraP2P.PLAYMODE.LIVE, 0, null)
    }


    override fun disconnect() {
        mTuyaSmartCamera?.disconnect(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {

            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {

            }

        })
    }


    /**
     * Tears down the info business object and then the shared P2P camera through the factory.
     */
    override fun destroyCamera() {
        if (mCameraBusiness != null) {
            mCameraBusiness?.onDestroy()
        }
        TuyaSmartCameraP2PFactory.onDestroyTuyaSmartCamera()
    }

    /**
     * Runs the base teardown first, then releases this model's camera resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyCamera()
    }

}
