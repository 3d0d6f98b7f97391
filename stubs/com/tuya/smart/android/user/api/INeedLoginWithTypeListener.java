// Stand-in for the cloud SDK's need-login listener (the maker's user SDK).
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.LoginOutBean;

public interface INeedLoginWithTypeListener {
    void onNeedLogin(LoginOutBean loginOutBean);
}
