/*
 * Implements the family page contract. Listeners go into copy-on-write lists, so one thread may
 * register or remove while another loops over them. The invitation starts FamilyInviteActivity
 * with the home id and name as extras. noFamilyActivityInTop is false while that activity or the
 * family list is on top.
 */
package com.tuya.smart.family.service;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.family.activity.FamilyInviteActivity;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.api.listener.OnFamilyCompleteListener;
import com.tuya.smart.family.api.listener.OnLeaveFamilyListener;
import com.tuya.smart.familylist.activity.FamilyListActivity;
import com.tuyasmart.stencil.app.TuyaActivityLifecycleObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Family pages: the answer to an invitation, and the listeners of family set-up and leave.
 */
public class FamilyBusinessServiceImpl extends AbsFamilyBusinessService {
    /**
     * add does not check for duplicates, so a listener registered twice is kept twice, and each
     * remove drops one copy.
     */
    private final List<OnFamilyCompleteListener> completeListeners = new CopyOnWriteArrayList<>();
    private final List<OnLeaveFamilyListener> leaveListeners = new CopyOnWriteArrayList<>();

    @Override
    public boolean noFamilyActivityInTop() {
        Activity top = TuyaActivityLifecycleObserver.getTopActivity();
        // A null top activity fails both instanceof tests, so when no top is known the result is
        // true.
        return !(top instanceof FamilyListActivity) && !(top instanceof FamilyInviteActivity);
    }

    @Override
    public void registerFamilyCompleteListener(OnFamilyCompleteListener listener) {
        completeListeners.add(listener);
    }

    @Override
    public void unregisterFamilyCompleteListener(OnFamilyCompleteListener listener) {
        completeListeners.remove(listener);
    }

    @Override
    public void registerLeaveFamilyListener(OnLeaveFamilyListener listener) {
        leaveListeners.add(listener);
    }

    @Override
    public void unregisterLeaveFamilyListener(OnLeaveFamilyListener listener) {
        leaveListeners.remove(listener);
    }

    /**
     * Asks whether to join the home; its own screen, so it outlives a caller that closes.
     */
    @Override
    public void showInviteDialog(Activity activity, long homeId, String homeName, Object callback) {
        Intent intent = new Intent(activity, FamilyInviteActivity.class);
        intent.putExtra(FamilyInviteActivity.EXTRA_HOME_ID, homeId);
        intent.putExtra(FamilyInviteActivity.EXTRA_HOME_NAME, homeName);
        // An Activity context starts the screen, so no new-task flag is needed; the callback
        // argument is not passed on.
        activity.startActivity(intent);
    }
}
