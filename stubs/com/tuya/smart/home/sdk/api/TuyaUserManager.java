// Stand-in for the maker's user SDK: the session is logged in while the data has a user.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.StandInCloud;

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
}
