/*
 * Service contract for login hooks: a re-login with or without the extra flag, and a logout
 * notice, each given a Context.
 */
package com.tuya.smart.commonbiz.api.login;

import android.content.Context;

import unnamed.BaseService;

/**
 * Login flow hooks.
 */
public abstract class AbsLoginEventService extends BaseService {

    public abstract void reLogin(Context context);

    public abstract void reLogin(Context context, boolean necessary);

    public abstract void onLogout(Context context);
}
