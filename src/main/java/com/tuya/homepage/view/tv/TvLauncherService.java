/*
 * Supplies a new HomeTabFragment as the TV launcher screen and reports header focus from that
 * fragment's static headersVisible flag.
 */
package com.tuya.homepage.view.tv;

import androidx.fragment.app.Fragment;

import com.tuya.smart.homepage.view.tv.api.AbsTvLauncherService;

import unnamed.HomeTabFragment;

public class TvLauncherService extends AbsTvLauncherService {

    @Override
    public Fragment getLauncherFragment() {
        return new HomeTabFragment();
    }

    @Override
    public boolean isTabHeaderFocus() {
        return HomeTabFragment.headersVisible;
    }
}
