/*
 * Holds the P2P connection details of a doorbell camera and runs each camera step through the
 * camera objects inherited from BaseCameraModel. Each step reports to the handler as a message
 * whose second value is 0 for success and 1 for failure. requestCameraInfo fills the shared
 * connection fields and reports 2053. createDevice (2099) and connect (2033) read those fields, so
 * they depend on a 2053 success coming first. Pan/tilt and wireless wake go through mMQTTCamera,
 * while clarity, preview and mute go through mTuyaSmartCamera.
 */
package com.tuya.smart.ipc.camera.doorbellpanel.model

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

class TVDoorCameraPanelModel(context: Context, devId: String, handler: SafeHandler) : BaseCameraModel(context, devId, handler), ITVDoorCameraPanelModel {

    /**
     * Stays null until requestCameraInfo runs; destroyCamera's ?. call does nothing while it is
     * null.
     */
    private var mCameraBusiness: CameraBusiness? = null
    private var mPwd: String? = null
    private var mLocalKey: String? = null
    private var mP2pId: String? = null
    /**
     * After requestCameraInfo it holds the init string joined with the P2P key, and that joined
     * form is what createDevice passes.
     */
    private var mInitString: String? = null
    private var mP2pKey: String? = null
    /**
     * The only connection field that starts non-null, so connect always passes a string for it.
     */
    private var token: String = ""
    private var mP2p3Id: String? = null
    private var mLocalId: String? = null
    /**
     * Copied from p2pSpecifiedType; createDevice acts only on the values 2 and 4.
     */
    private var p2pType = -1


    /**
     * Creates the business object on first use and reuses it on later calls.
     */
    override fun requestCameraInfo() {
        if (mCameraBusiness == null) {
            mCameraBusiness = CameraBusiness()
        }
        mCameraBusiness?.requestCameraInfo(devId, object : Business.ResultListener<CameraInfoBean> {
            override fun onSuccess(businessResponse: BusinessResponse?, cameraInfoBean: CameraInfoBean?, apiName: String?) {
                // Connection fields are filled only when sdkProvider is 2. Any other provider
                // reports message 2053 with 1, the same as a request failure.
                if (sdkProvider == 2) {
                    // If the id or config is missing, the method returns without sending any
                    // message.
                    if (cameraInfoBean?.p2pId == null || cameraInfoBean.p2pConfig == null) {
                        return
                    }
                    if (cameraInfoBean.p2pId != null) {
                        // The P2P id may hold several comma-separated ids; the first one is used
                        val p2pIdlist = cameraInfoBean.p2pId.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        mP2pId = p2pIdlist[0]
                    }
                    mP2p3Id = cameraInfoBean.id
                    p2pType = cameraInfoBean.p2pSpecifiedType
                    // The local id is the logged-in user's uid, read when the response arrives.
                    mLocalId = TuyaHomeSdk.getUserInstance().user!!.uid
                    mInitString = cameraInfoBean.p2pConfig.initStr
                    mP2pKey = cameraInfoBean.p2pConfig.p2pKey
                    // If ices is null, token keeps its empty default.
                    if (null != cameraInfoBean.p2pConfig.ices) {
                        token = cameraInfoBean.p2pConfig.ices.toString()
                    }
                    // Joins the init string and key with a colon, so "abc" and "k1" become
                    // "abc:k1".
                    mInitString = mInitString + ":" + mP2pKey
                    // The local key comes from the device bean held by the base model, not from
                    // the info response.
                    mLocalKey = mDeviceBean.localKey
                    mPwd = cameraInfoBean.password

                    // Sent only after every field above is set, so the receiver can go on to
                    // createDevice or connect.
                    mHandler.sendMessage(MessageBuilder.build(2053, 0))
                } else {
                    mHandler.sendMessage(MessageBuilder.build(2053, 1))
                }
            }

            override fun onFailure(businessResponse: BusinessResponse?, cameraInfoBean: CameraInfoBean?, apiName: String?) {
                mHandler.sendMessage(MessageBuilder.build(2053, 1))
            }
        })
    }


    override fun stopPtz() {
        // When the MQTT camera reports no PTZ support, nothing is sent and no message follows.
        if (mMQTTCamera.isSupportPTZ) {
            mMQTTCamera.stopPtz()
        }
    }

    override fun enableWirelessWake() {
        // Skipped when there is no MQTT camera or it lacks wireless wake support.
        if (mMQTTCamera != null && mMQTTCamera.isSupportWirelessAwake) {
            mMQTTCamera.enableWirelessWake()
        }
    }

    override fun startPtz(direction: PTZDirection) {
        // Each call starts motion in the given direction; motion continues until stopPtz.
        if (mMQTTCamera.isSupportPTZ) {
            mMQTTCamera.startPtz(direction)
        }
    }

    override fun setVideoClarityHD() {
        // HD sends 4 and SD sends 2; the null callback means neither sends a result message.
        mTuyaSmartCamera?.setVideoClarity(4, null)
    }

    override fun setVideoClaritySD() {
        mTuyaSmartCamera?.setVideoClarity(2, null)
    }


    /**
     * The answer arrives as message 2054. On success, data must be a decimal integer string,
     * because Integer.valueOf throws otherwise.
     */
    override fun getVideoClarity() {
        mTuyaSmartCamera?.getVideoClarity(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                // For example, data "4" becomes the Integer 4 carried in the 2054 message.
                mHandler.sendMessage(MessageBuilder.build(2054, 0, Integer.valueOf(data)))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler.sendMessage(MessageBuilder.build(2054, 1))
            }
        })
    }

    /**
     * Needs p2pType from a successful requestCameraInfo. Until then it is -1, and neither branch
     * runs or sends message 2099.
     */
    override fun createDevice() {
        // Type 2 connects with the first id from the comma-separated list. Type 4 uses the info
        // bean's id instead and is skipped when that id is empty.
        if (2 == p2pType) {
            // Both branches send the same 2099 messages; only the id argument differs, mP2pId here
            // and mP2p3Id for type 4.
            mTuyaSmartCamera?.createDevice(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    mHandler.sendMessage(MessageBuilder.build(2099, 0))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    mHandler.sendMessage(MessageBuilder.build(2099, 1))
                }
            }, p2pType, devId, mP2pId, mInitString, mLocalId)
        } else if (4 == p2pType && !TextUtils.isEmpty(mP2p3Id)) {
            mTuyaSmartCamera?.createDevice(object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    mHandler.sendMessage(MessageBuilder.build(2099, 0))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    mHandler.sendMessage(MessageBuilder.build(2099, 1))
                }
            }, p2pType, devId, mP2p3Id, mInitString, mLocalId)
        }
    }

    override fun generateCameraView(view: Monitor) {
        mTuyaSmartCamera?.generateCameraView(view)
    }

    /**
     * The ids, password and keys are null or empty until requestCameraInfo has filled them.
     */
    override fun connect() {
        mTuyaSmartCamera?.connect(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                mHandler.sendMessage(MessageBuilder.build(2033, 0))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                // Unlike the other failure messages, this one also carries the SDK error code.
                mHandler.sendMessage(MessageBuilder.build(2033, 1, errCode))
            }
        }, mP2pId, mPwd, mLocalKey, token, mDeviceBean.pv)
    }


    override fun startPreview() {
        // Reports 2041 with 0 or 1; no error code is carried, unlike connect.
        mTuyaSmartCamera?.startPreview(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                mHandler.sendMessage(MessageBuilder.build(2041, 0))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                mHandler.sendMessage(MessageBuilder.build(2041, 1))
            }
        })
    }

    override fun stopPreview() {
        // No callback is passed, so stopping the preview sends no message.
        mTuyaSmartCamera?.stopPreview(null)
    }

    override fun mute() {
        // Sends the same value as startMute, while stopMute sends 1.
        mTuyaSmartCamera?.setMute(ICameraP2P.PLAYMODE.LIVE, 0, null)
    }

    /**
     * Both results are ignored, so the caller gets no message.
     */
    override fun disconnect() {
        mTuyaSmartCamera?.disconnect(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {

            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {

            }
        })
    }


    /**
     * Releases the business object first, then the camera held by the factory.
     */
    override fun destroyCamera() {
        mCameraBusiness?.onDestroy()
        // The factory call runs whether or not the business object exists.
        TuyaSmartCameraP2PFactory.onDestroyTuyaSmartCamera()
    }


    /**
     * Runs the base cleanup before releasing the camera.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyCamera()
    }

    override fun stopMute() {
        // stopMute sends 1 and startMute sends 0; the activity calls stopMute when it leaves its
        // muted state.
        mTuyaSmartCamera?.setMute(ICameraP2P.PLAYMODE.LIVE, 1, null)
    }

    override fun startMute() {
        mTuyaSmartCamera?.setMute(ICameraP2P.PLAYMODE.LIVE, 0, null)
    }


}
