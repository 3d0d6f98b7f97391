/*
 * Builds two requests that require a session, each named by an API string with version 2.0. Each
 * request is passed to the inherited asyncRequest together with the expected response class and
 * the caller's listener.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuyasmart.stencil.bean.UiBean;

public class UiConfigBusiness extends Business {


    public void requestUiUpgrade(String uiId, String uiType, String uiPhase, ResultListener<UiBean> listener) {
        ApiParams params = new ApiParams("s.m.ui.upgrade", "2.0");
        params.setSessionRequire(true);
        params.putPostData("uiId", uiId);
        params.putPostData("uiType", uiType);
        params.putPostData("uiPhase", uiPhase);
        asyncRequest(params, UiBean.class, listener);
    }


    public void requestI18nText(String productId, ResultListener<String> listener) {
        ApiParams params = new ApiParams("tuya.m.i18n.get", "2.0");
        params.setSessionRequire(true);
        params.putPostData("productId", productId);
        // Only productId comes from the caller; moduleName, endId and osId are the same on every
        // call.
        params.putPostData("moduleName", "h5");
        params.putPostData("endId", 2);
        params.putPostData("osId", 0);
        asyncRequest(params, String.class, listener);
    }
}
