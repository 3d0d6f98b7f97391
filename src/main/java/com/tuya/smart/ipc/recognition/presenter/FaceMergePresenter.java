/*
 * Presents a grid of recognised faces for selecting and merging them. The face list and each
 * item's selection state live in CameraDeleteOrMergeFaceModel, which is given this presenter's
 * mHandler; messages on that handler redraw the grid or switch the merge button between disabled
 * and active. Callers must run initModel and initRecyclerView before any message with what 1 or
 * any finished merge, because both paths dereference faceDetectAdapter. A click on the active
 * button sends the selected ids to the server and, on success, reloads the list using the stored
 * faceType.
 */
package com.tuya.smart.ipc.recognition.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.ipc.recognition.R;
import com.tuya.smart.ipc.recognition.adapter.FaceDetectAdapter;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;
import com.tuya.smart.ipc.recognition.business.AIBusiness;
import com.tuya.smart.ipc.recognition.model.CameraDeleteOrMergeFaceModel;
import com.tuya.smart.ipc.recognition.view.IFaceMergeView;

import java.util.ArrayList;

import unnamed.HomeContext;

public class FaceMergePresenter extends BasePresenter {
    private static final String TAG = "FaceMergePresenter";
    private IFaceMergeView mView;
    private Context context;
    private int faceType;
    private CameraDeleteOrMergeFaceModel cameraDeleteOrMergeFaceModel;
    private FaceDetectAdapter faceDetectAdapter;

    @Override
    public boolean handleMessage(Message msg) {
        // Code 1 redraws the grid, 2 shows the button with no listener and the unselected delete
        // shape, 3 attaches onClickListener with the merge shape; any other code only reaches the
        // base handler.
        switch (msg.what) {
            case 1:
                faceDetectAdapter.notifyDataSetChanged();
                break;
            case 2:
                mView.setButton(null, context.getResources().getDrawable(R.drawable.camera_face_recognition_delete_unsel_shape));
                break;
            case 3:
                mView.setButton(onClickListener, context.getResources().getDrawable(R.drawable.camera_face_recognition_merge_shape));
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public FaceMergePresenter(Context context, IFaceMergeView view) {
        super(context);
        this.context = context;
        mView = view;
        cameraDeleteOrMergeFaceModel = new CameraDeleteOrMergeFaceModel(context,mHandler);
    }

    /**
     * Without extras the model list is never initialised and faceType stays 0; with extras but no
     * "cur_item" key faceType also falls back to 0.
     */
    public void initModel(Intent intent) {
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            cameraDeleteOrMergeFaceModel.initList((ArrayList) bundle.getSerializable("list"));
            faceType = bundle.getInt("cur_item", 0);
        }
    }

    private void mergeFace() {
        // Only items whose status is MERGE_SELECTED contribute ids; how they are joined into one
        // string is decided by getSelectedIds.
        final String faceIds = cameraDeleteOrMergeFaceModel.getSelectedIds(FaceDetectItem.STATUS.MERGE_SELECTED);
        new AIBusiness().megreAquaintanceFace(HomeContext.getInstance().getHomeId(), faceIds, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean merged, String apiName) {
                L.i(TAG, "faceIds = " + faceIds);
                L.i(TAG, "merge fail");
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean merged, String apiName) {
                L.i(TAG, "merge success");
                mView.showSuccessDialog();
                // Reloading here makes the grid show the server's list after the merge rather than
                // the old selection.
                updateList();
            }
        });

    }

    /**
     * Reloads the face list from the server, refreshes the adapter
     * and resets the merge button.
     */
    private void updateList() {
        // Uses the faceType read in initModel, so the reload asks for the same faceType value the
        // page was opened with.
        new AIBusiness().getAquaintanceFace(faceType, HomeContext.getInstance().getHomeId(), new Business.ResultListener<ArrayList<AquaintanceFaceBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<AquaintanceFaceBean> faces, String apiName) {
                L.i(TAG, "updateList failed");
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<AquaintanceFaceBean> faces, String apiName) {
                L.i(TAG, "updateList success");
                //update list
                cameraDeleteOrMergeFaceModel.updateList(faces);
                //notify list
                faceDetectAdapter.notifyDataSetChanged();
                //refresh view
                mView.setButton(null, context.getResources().getDrawable(R.drawable.camera_face_button_unselected_bg));
            }
        });

    }
    public void closePage() {
        mView.closeActivity();
    }

    public void initRecyclerView(RecyclerView recycler) {
        recycler.setLayoutManager(new GridLayoutManager(context,4));

        faceDetectAdapter = new FaceDetectAdapter(context,
                cameraDeleteOrMergeFaceModel.getFaceList(),
                FaceDetectAdapter.STATUS.MERGE_SELECT);

        faceDetectAdapter.setClickDelegate(new FaceDetectAdapter.ClickDelegate() {
            @Override
            public void clickItem(FaceDetectItem item) {
                cameraDeleteOrMergeFaceModel.checkAndUpdate(CameraDeleteOrMergeFaceModel.MODE_MERGE);
            }
        });

        recycler.setAdapter(faceDetectAdapter);
    }

    public void selectAll(boolean selected) {
        // true marks every item MERGE_SELECTED and false sets every item to UNDERMINED;
        // checkAndUpdate then re-evaluates the list in merge mode.
        cameraDeleteOrMergeFaceModel.setListStatusAll(selected?
                FaceDetectItem.STATUS.MERGE_SELECTED:
                FaceDetectItem.STATUS.UNDERMINED);
        cameraDeleteOrMergeFaceModel.checkAndUpdate(CameraDeleteOrMergeFaceModel.MODE_MERGE);
    }

    /**
     * Created with the presenter but attached to the button only by message 3; each click starts a
     * merge of the current selection.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mergeFace();
        }
    };
}
