/*
 * Shows the merge screen and leaves the work to FaceMergePresenter. The presenter reads the
 * intent, fills the grid and drives the merge button through setButton. The intent is handed over
 * before the grid is set up. The select-all box and close button only forward to the presenter,
 * which calls back closeActivity or showSuccessDialog.
 */
package com.tuya.smart.ipc.recognition.activity;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tuya.smart.hometab.activity.BaseActivity;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.presenter.FaceMergePresenter;
import com.tuya.smart.ipc.recognition.view.IFaceMergeView;

/**
 * Face-merge screen: the faces (extra "list") of one type (extra "cur_item") in a grid; select some or all and
 * merge them into one.
 */
public class FaceMergeActivity extends BaseActivity implements IFaceMergeView {
    private FaceMergePresenter mPresenter;
    private Button mBtnMerge;

    @Override
    protected String getPageName() {
        return "FaceMergeActivity";
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_face_merge_activity);
        mBtnMerge = findViewById(R.id.btn_merge);
        mPresenter = new FaceMergePresenter(this, this);
        mPresenter.initModel(getIntent());
        mPresenter.initRecyclerView(findViewById(R.id.rv_faces));
        ((CheckBox) findViewById(R.id.cb_select_all)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking asks the presenter to select every face, unchecking to clear every
                // face.
                mPresenter.selectAll(isChecked);
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.closePage();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class destroys the activity.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setButton(View.OnClickListener listener, Drawable background) {
        mBtnMerge.setOnClickListener(listener);
        mBtnMerge.setEnabled(listener != null);
        mBtnMerge.setBackground(background);
    }

    @Override
    public void showSuccessDialog() {
        // OK only closes the dialog; the screen stays open until closeActivity is called.
        new AlertDialog.Builder(this)
                .setMessage(R.string.camera_face_merge_success)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void closeActivity() {
        finish();
    }
}
