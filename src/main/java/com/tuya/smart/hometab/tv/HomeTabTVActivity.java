/*
 * TV home screen built on FamilyHomeActivity. Its root_layout is filled with the fragment supplied
 * by AbsTvLauncherService. Back pressed while the launcher's tab header has focus opens the system
 * home screen instead of closing the activity; every other key, and back when the header lacks
 * focus, goes to the superclass.
 */
package com.tuya.smart.hometab.tv;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.tuya.smart.homepage.view.tv.api.AbsTvLauncherService;
import com.tuya.smart.hometab.activity.FamilyHomeActivity;

import unnamed.ServiceLocator;

public class HomeTabTVActivity extends FamilyHomeActivity {

    private AbsTvLauncherService tvLauncherService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hometab_tv_launcher);
        // onCreate requires the service to be registered, because the next line uses it without a
        // null check.
        tvLauncherService = (AbsTvLauncherService) ServiceLocator.getInstance().getService(AbsTvLauncherService.class.getName());
        Fragment launcherFragment = tvLauncherService.getLauncherFragment();
        // replace removes any fragment already in root_layout, and the "launcher_fragment" tag
        // lets it be found later by tag.
        getSupportFragmentManager().beginTransaction().replace(R.id.root_layout, launcherFragment, "launcher_fragment").commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the service is null, every key falls through to the superclass.
        if (tvLauncherService != null) {
            boolean focusOnHeaderBar = tvLauncherService.isTabHeaderFocus();
            if (keyCode == KeyEvent.KEYCODE_BACK && focusOnHeaderBar) {
                // 回到系统主页
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                // Returning true marks the key handled, so this activity stays alive behind the
                // system home screen.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
