/*
 * Shows whether the camera's AI face service is paid and offers a way to buy it. The uuid extra
 * goes to FaceServiceStatuePresenter, which is asked for the state right away in onCreate. The
 * answer comes back through updateServiceState. The buy button also works only through the
 * presenter.
 */
package com.tuya.smart.ipc.recognition.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.hometab.activity.BaseActivity;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.tuya.smart.ipc.recognition.presenter.FaceServiceStatuePresenter;
import com.tuya.smart.ipc.recognition.view.IFaceAddedServiceStatueView;

/**
 * The AI face-recognition service of one camera (extra "uuid"): its state and the button to buy it.
 */
public class FaceServiceStatueActivity extends BaseActivity implements IFaceAddedServiceStatueView {
    private FaceServiceStatuePresenter mPresenter;
    private TextView mState;

    @Override
    protected String getPageName() {
        return "FaceServiceStatueActivity";
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_ai_service_activity);
        mState = findViewById(R.id.tv_service_state);
        // A missing extra gives a null uuid, which is passed on unchanged.
        mPresenter = new FaceServiceStatuePresenter(this, this, getIntent().getStringExtra("uuid"));
        findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.gotoBuyAIService();
            }
        });
        mPresenter.getServiceState();
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the base class teardown.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void updateServiceState(FaceServiceStatueBean bean) {
        // Null gets its own unknown text rather than falling through to unpaid.
        if (bean == null) {
            mState.setText(R.string.camera_ai_service_unknown);
        } else {
            mState.setText(bean.isPaid() ? R.string.camera_ai_service_paid : R.string.camera_ai_service_unpaid);
        }
    }
}
