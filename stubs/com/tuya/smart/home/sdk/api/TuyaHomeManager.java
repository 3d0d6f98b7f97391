// Stand-in for the maker's home manager: the signed-in user's homes, and the answer to a pending
// invitation to a home.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public class TuyaHomeManager {

    /**
     * The homes of the signed-in user, pending invitations included; without a session it fails.
     */
    public void queryHomeList(final ITuyaGetHomeListCallback callback) {
        final StandInCloud cloud = StandInCloud.get();
        final boolean login = cloud.getUser() != null;
        final List<HomeBean> homes = cloud.getHomes();
        cloud.postToMain(new Runnable() {
            @Override
            public void run() {
                if (login) {
                    callback.onSuccess(homes);
                } else {
                    callback.onError(StandInCloud.SESSION_LOSS, "session expired");
                }
            }
        });
    }

    /**
     * Accepting makes the invited home a member home; declining removes it from the list.
     */
    public void processInvitation(long homeId, boolean accept, IResultCallback callback) {
        StandInCloud.get().answerInvitation(homeId, accept, callback);
    }
}
