/*
 * Opens an AlertDialog, with no layout of its own, titled with the home's name from the launch
 * extras. Accept or decline sends the answer to the home SDK's processInvitation. On success, an
 * accept makes the home current through AbsFamilyService, found via ServiceLocator, while a
 * decline dismisses the full-page loading; an error or a cancel also dismisses it. Every path ends
 * with finish, so the activity lasts only as long as the dialog and its answer.
 */
package com.tuya.smart.family.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.familylist.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import unnamed.LoadingDialogs;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;

/**
 * The invitation to a home: joining makes it the current home, declining drops it.
 */
public class FamilyInviteActivity extends Activity {
    public static final String EXTRA_HOME_ID = "homeId";
    public static final String EXTRA_HOME_NAME = "homeName";

    private long homeId;
    private String homeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing id gives -1, which is passed to processInvitation unchecked.
        homeId = getIntent().getLongExtra(EXTRA_HOME_ID, -1);
        homeName = getIntent().getStringExtra(EXTRA_HOME_NAME);
        new AlertDialog.Builder(this)
                .setTitle(homeName)
                .setMessage(getString(R.string.family_invite_tip, homeName))
                .setPositiveButton(R.string.family_invite_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(true);
                    }
                })
                .setNegativeButton(R.string.family_invite_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // no answer: the picker's loading goes, the invitation stays
                        LoadingDialogs.dismissFullPage();
                        finish();
                    }
                })
                .show();
    }

    private void answer(final boolean accept) {
        // The anonymous callback holds this activity until the SDK answers; accept is final so
        // that callback can read it.
        TuyaHomeSdk.getHomeManagerInstance().processInvitation(homeId, accept, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LoadingDialogs.dismissFullPage();
                // The SDK's error text is shown as it comes.
                ToastUtil.showToast(FamilyInviteActivity.this, error);
                finish();
            }

            @Override
            public void onSuccess() {
                if (accept) {
                    AbsFamilyService familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
                    // Passes on the name from the extras, which is null if the launcher gave none.
                    familyService.shiftCurrentFamily(homeId, homeName);
                } else {
                    LoadingDialogs.dismissFullPage();
                }
                finish();
            }
        });
    }
}
