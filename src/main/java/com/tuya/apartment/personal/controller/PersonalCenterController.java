/*
 * Links the personal center view to user data and logout. The presenter registers on the SDK event
 * bus when it is built, so a LogoutRequestEvent posted anywhere triggers logout. A successful
 * logout finishes every activity and routes to a login screen chosen by the loaded style. A failed
 * logout shows the error text as a toast. onDestroy must run so the presenter is unregistered from
 * the bus.
 */
package com.tuya.apartment.personal.controller;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.apartment.personal.model.LogoutEvent;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;

import unnamed.LogoutRequestEvent;
import unnamed.UrlBuilder;
import unnamed.UrlRouter;
import unnamed.MistStyleManager;
import unnamed.ActivityUtils;
import unnamed.UserLogoutUtils;

public interface PersonalCenterController {
    interface View{
        void updateView(User user);
        void showToast(String tip);
    }

    class Presenter extends BasePresenter implements LogoutEvent {

        /**
         * Package-private, and set only by the constructor.
         */
        View mView;
        private Context mContext;
        public static final String ACTIVITY_LOGIN_REGISTER = "login_register";
        public static final String ACTIVITY_LOGIN_REGISTER_STYLE1 = "login_registerstyle1";

        public Presenter(View view,Context context){
            mView = view;
            mContext =context;
            // Registration happens in the constructor; it must be matched by the unregister in
            // onDestroy.
            TuyaSmartSdk.getEventBus().register(this);
        }

        public void update() {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            mView.updateView(user);
        }

        public void logout() {
            // Only the success path leaves the current screens; on failure the user stays where
            // they are.
            UserLogoutUtils.logout(new ILogoutCallback() {
                @Override
                public void onSuccess() {
                    startFinishResource();
                }

                @Override
                public void onError(String code, String error) {
                    mView.showToast(error);
                }
            });
        }

        private void startFinishResource() {
            MistStyleManager styleConfigHelper = MistStyleManager.getInstance();
            // The default style config is loaded only if no style is loaded yet, so a style loaded
            // earlier is kept.
            if (!styleConfigHelper.isLoaded()) {
                styleConfigHelper.loadStyle(mContext, "mist_style1_config.json");
            }
            String style = styleConfigHelper.getStyleName();
            UserLogoutUtils.onLogoutSuccess(TuyaSdk.getApplication());
            String backRoute = ACTIVITY_LOGIN_REGISTER;
            // For example, "style2" selects login_registerstyle1, while an empty style or "other"
            // keeps login_register.
            if (!TextUtils.isEmpty(style) && ("style1".equals(style) || "style2".equals(style) || "family".equals(style))) {
                backRoute = ACTIVITY_LOGIN_REGISTER_STYLE1;
            }
            // All activities are finished first, and then the login route is opened.
            ActivityUtils.finishAllActivities();
            UrlRouter.execute(new UrlBuilder(mContext, backRoute));
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            TuyaSmartSdk.getEventBus().unregister(this);
        }

        @Override
        public void onEventMainThread(LogoutRequestEvent event) {
            logout();
        }
    }
}
