/*
 * Service contract for family pages: a test of which screen is on top, paired register and
 * unregister calls for two listener kinds, and a call that shows an invitation for a home id and
 * name.
 */
package com.tuya.smart.family.api;

import android.app.Activity;

import com.tuya.smart.family.api.listener.OnFamilyCompleteListener;
import com.tuya.smart.family.api.listener.OnLeaveFamilyListener;

import unnamed.BaseService;

/**
 * Family pages and their listeners.
 */
public abstract class AbsFamilyBusinessService extends BaseService {

    public abstract boolean noFamilyActivityInTop();

    public abstract void registerFamilyCompleteListener(OnFamilyCompleteListener listener);

    public abstract void unregisterFamilyCompleteListener(OnFamilyCompleteListener listener);

    public abstract void registerLeaveFamilyListener(OnLeaveFamilyListener listener);

    public abstract void unregisterLeaveFamilyListener(OnLeaveFamilyListener listener);

    public abstract void showInviteDialog(Activity activity, long homeId, String homeName, Object callback);
}
