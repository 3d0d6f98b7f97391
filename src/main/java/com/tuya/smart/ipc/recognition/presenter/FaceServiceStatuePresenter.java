/*
 * Connects an added-service status screen to FaceServiceStatueModel, which is built for the given
 * uuid with this presenter's mHandler. The two public methods ask the model for work, and
 * handleMessage turns messages 3101 and 3102 into a view state update or an opened web page.
 */
package com.tuya.smart.ipc.recognition.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.model.FaceServiceStatueModel;
import com.tuya.smart.ipc.recognition.model.IFaceServiceStatueModel;
import com.tuya.smart.ipc.recognition.view.IFaceAddedServiceStatueView;

import java.util.Locale;

import unnamed.AppContextProvider;
import unnamed.UrlOpener;
import unnamed.HomeContext;

public class FaceServiceStatuePresenter extends BasePresenter{
    private IFaceAddedServiceStatueView view;
    private IFaceServiceStatueModel model;

    public FaceServiceStatuePresenter(Context context, IFaceAddedServiceStatueView view,String uuid) {
        super(context);
        this.view = view;
        this.model = new FaceServiceStatueModel(context,uuid,mHandler);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 3101:
                // arg1 0 carries a FaceServiceStatueBean in obj; any other arg1 hands the view
                // null.
                if(msg.arg1==0){
                    FaceServiceStatueBean faceServiceStatueBean = (FaceServiceStatueBean) msg.obj;
                    view.updateServiceState(faceServiceStatueBean);
                }else{
                    view.updateServiceState(null);
                }
                break;
            case 3102:
                String url = (String)msg.obj;
                // The same uuid fills both instanceId and deviceId; with base url U, uuid D,
                // language en and home 5 the result is
                // U?instanceId=D&deviceId=D&lang=en&serveType=ai_vision&homeId=5.
                url += "?instanceId="+model.getUUID()+"&deviceId="+model.getUUID()+
                        "&lang="+ Locale.getDefault().getLanguage()+
                        "&serveType=ai_vision"+
                        "&homeId="+HomeContext.getInstance().getHomeId();
                UrlOpener.openUrl(AppContextProvider.getAppContext(),url);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void getServiceState(){
        model.getServiceState();
    }

    public void gotoBuyAIService(){
        // Opening the page happens later, in handleMessage, when a 3102 message arrives carrying
        // the base url.
        model.getAiAddedServiceUrl();
    }

}
