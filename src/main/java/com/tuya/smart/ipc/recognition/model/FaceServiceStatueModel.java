/*
 * Wraps one AIBusiness for a single camera uuid and turns its two cloud calls into handler
 * messages. The uuid is fixed at construction and used by both calls. onDestroy releases the
 * business object.
 */
package com.tuya.smart.ipc.recognition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.business.AIBusiness;

import unnamed.MessageBuilder;

/**
 * Asks the cloud for the camera's AI face service: 3101 with the state (arg1 0) or a failure (arg1 1); 3102
 * with the purchase page address, only when there is one.
 */
public class FaceServiceStatueModel extends BaseModel implements IFaceServiceStatueModel {
    private final String mUuid;
    /**
     * One instance per model, created with it and released only in onDestroy.
     */
    private final AIBusiness mBusiness = new AIBusiness();

    public FaceServiceStatueModel(Context context, String uuid, SafeHandler handler) {
        super(context, handler);
        mUuid = uuid;
    }

    @Override
    public String getUUID() {
        return mUuid;
    }

    @Override
    public void getServiceState() {
        mBusiness.getAIServiceState(mUuid, new Business.ResultListener<FaceServiceStatueBean>() {
            @Override
            public void onFailure(BusinessResponse response, FaceServiceStatueBean bean, String apiName) {
                // A failure carries no bean, only the failure flag.
                mHandler.sendMessage(MessageBuilder.build(3101, 1));
            }

            @Override
            public void onSuccess(BusinessResponse response, FaceServiceStatueBean bean, String apiName) {
                // The bean is passed on as received.
                mHandler.sendMessage(MessageBuilder.build(3101, 0, bean));
            }
        });
    }

    @Override
    public void getAiAddedServiceUrl() {
        mBusiness.getAIServiceUrl(mUuid, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse response, String url, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse response, String url, String apiName) {
                // A null address sends nothing, the same as a failed request.
                if (url != null) {
                    mHandler.sendMessage(MessageBuilder.build(3102, 0, url));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
    }
}
