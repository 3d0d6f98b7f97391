// Stand-in for the maker's user SDK: the session is logged in while the data has a user.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.sdk.api.IResultCallback;

public class TuyaUserManager {

    public boolean isLogin() {
        return StandInCloud.get().getUser() != null;
    }

    public User getUser() {
        return StandInCloud.get().getUser();
    }

    public void removeUser() {
        StandInCloud.get().setUser(null);
    }

    /**
     * The app's web page addresses from the data's "commonConfig".
     */
    public void getCommonServices(final ICommonConfigCallback callback) {
        final StandInCloud cloud = StandInCloud.get();
        cloud.postToMain(new Runnable() {
            @Override
            public void run() {
                if (cloud.getRaw().containsKey("commonConfig")) {
                    callback.onSuccess(cloud.getRaw().getJSONObject("commonConfig").toJavaObject(CommonConfigBean.class));
                } else {
                    callback.onError("-1", "no common config");
                }
            }
        });
    }

    /**
     * Ends the cloud session (the data's user goes); the callback hears it on the main looper.
     */
    public void logout(final ILogoutCallback callback) {
        StandInCloud.get().logout(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }
}
