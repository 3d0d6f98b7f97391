/*
 * Fetches a notice through NoticeRequester and, on success, hands the returned bean to a router
 * presenter built for the given activity, which shows it. A failed request does nothing. release()
 * passes teardown on to the requester's onDestroy.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.homepage.bean.NoticeMsgBean;
import com.tuya.smart.homepage.presenter.IRouterPresenter;

public class HomeNoticePresenter {

    private NoticeRequester noticeRequester;
    private IRouterPresenter routerPresenter;

    public HomeNoticePresenter(Activity activity) {
        noticeRequester = new NoticeRequester();
        routerPresenter = new RouterPresenterImpl(activity);
    }

    public void loadNotice() {
        noticeRequester.request(new Business.ResultListener<NoticeMsgBean>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, NoticeMsgBean bean, String apiName) {

            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, NoticeMsgBean bean, String apiName) {
                // The bean goes to the router as received, with no null check here.
                routerPresenter.showNotice(bean);
            }
        });
    }

    public void release() {
        if(null != noticeRequester) {
            // The requester is only torn down here, so loadNotice() after release() calls into a
            // destroyed requester.
            noticeRequester.onDestroy();
        }
    }
}
