/*
 * Service contract for a TV launcher: it supplies the launcher fragment and reports whether the
 * tab header holds focus.
 */
package com.tuya.smart.homepage.view.tv.api;

import androidx.fragment.app.Fragment;

import unnamed.BaseService;

public abstract class AbsTvLauncherService extends BaseService {
    public abstract Fragment getLauncherFragment();

    public abstract boolean isTabHeaderFocus();
}
