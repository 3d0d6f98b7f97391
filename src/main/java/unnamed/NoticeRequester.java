/*
 * Sends one asynchronous cloud API request, version 1.0, and hands the reply to the caller's
 * listener as a NoticeMsgBean.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.homepage.bean.NoticeMsgBean;

/**
 * Asks the cloud for the home page notice.
 */
public class NoticeRequester extends Business {

    public void request(ResultListener<NoticeMsgBean> listener) {
        asyncRequest(new ApiParams("tuya.m.home.notice.get", "1.0"), NoticeMsgBean.class, listener);
    }
}
