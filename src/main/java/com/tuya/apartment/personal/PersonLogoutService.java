/*
 * Lazily creates one LogoutDialog on the first show call and reuses it for later calls; onDestroy
 * tears it down and clears the field so the next show builds a fresh dialog.
 */
package com.tuya.apartment.personal;

import android.app.Activity;
import android.content.Context;

import unnamed.AbsPersonLogoutService;
import unnamed.LogoutDialog;

/**
 * 退出登录弹框服务
 */
public class PersonLogoutService extends AbsPersonLogoutService {
    private LogoutDialog logoutDialog;

    @Override
    public void onDestroy() {
        if (logoutDialog != null) {
            logoutDialog.onDestroy();
            logoutDialog = null;
        }
    }

    public void show(Context context, Activity activity) {
        if (logoutDialog == null) {
            logoutDialog = new LogoutDialog(context, activity);
        }
        logoutDialog.show();
    }
}
