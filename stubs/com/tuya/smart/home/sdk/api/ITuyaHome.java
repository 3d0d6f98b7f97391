// Stand-in for the maker's home SDK handle of one home.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;

public interface ITuyaHome {

    HomeBean getHomeBean();
}
