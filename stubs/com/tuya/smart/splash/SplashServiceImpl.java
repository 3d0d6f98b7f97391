// Stand-in for the maker's service-period (licence) check: there is no licence server here, so it
// always reports the service as expired.
package com.tuya.smart.splash;

import com.tuya.smart.api.loginapi.SplashService;

public class SplashServiceImpl extends SplashService {

    @Override
    public boolean isExpire() {
        return true;
    }
}
