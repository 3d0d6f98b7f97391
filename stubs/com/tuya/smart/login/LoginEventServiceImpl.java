// Stand-in for the maker's sign-in event service (not in the checkout): a re-login opens the
// stand-in sign-in screen through its route; a logout has nothing of its own to end.
package com.tuya.smart.login;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;

import unnamed.UrlBuilder;
import unnamed.UrlRouter;

public class LoginEventServiceImpl extends AbsLoginEventService {

    @Override
    public void reLogin(Context context) {
        reLogin(context, true);
    }

    @Override
    public void reLogin(Context context, boolean necessary) {
        UrlRouter.execute(new UrlBuilder(context, "login_register"));
    }

    @Override
    public void onLogout(Context context) {
        L.i("LoginEventService", "logged out");
    }
}
