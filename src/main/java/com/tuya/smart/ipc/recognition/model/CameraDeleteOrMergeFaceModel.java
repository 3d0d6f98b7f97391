/*
 * Keeps the merge screen's faces as FaceDetectItem wrappers and reports selection changes to the
 * handler. updateList wraps every incoming bean anew, so each refill resets all selections.
 * getSelectedIds and checkAndUpdate both scan this same list.
 */
package com.tuya.smart.ipc.recognition.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageBuilder;

/**
 * The faces of the merge screen. The one list is kept (the adapter holds it) and refilled in place.
 * Messages: 1 redraw the grid, 2 the selection can't be merged, 3 it can (two faces or more).
 */
public class CameraDeleteOrMergeFaceModel extends BaseModel {
    /**
     * The only mode checkAndUpdate can approve; any other mode always yields message 2.
     */
    public static final int MODE_MERGE = 1;

    private final List<FaceDetectItem> mFaceList = new ArrayList<>();

    public CameraDeleteOrMergeFaceModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void initList(ArrayList<AquaintanceFaceBean> list) {
        updateList(list);
    }

    public void updateList(ArrayList<AquaintanceFaceBean> list) {
        // Clears and refills the same object instead of replacing it, so the adapter's reference
        // sees the new contents; a null list leaves it empty.
        mFaceList.clear();
        if (list != null) {
            for (AquaintanceFaceBean bean : list) {
                mFaceList.add(new FaceDetectItem(bean));
            }
        }
    }

    public List<FaceDetectItem> getFaceList() {
        return mFaceList;
    }

    /**
     * Joins ids of items in the given state, in list order: two selected faces "a" and "b" give
     * "a,b"; none gives an empty string.
     */
    public String getSelectedIds(FaceDetectItem.STATUS status) {
        List<String> ids = new ArrayList<>();
        for (FaceDetectItem item : mFaceList) {
            if (item.getStatus() == status) {
                ids.add(item.getBean().getId());
            }
        }
        return TextUtils.join(",", ids);
    }

    public void checkAndUpdate(int mode) {
        int selected = 0;
        for (FaceDetectItem item : mFaceList) {
            if (item.getStatus() == FaceDetectItem.STATUS.MERGE_SELECTED) {
                selected++;
            }
        }
        // For example, MODE_MERGE with one face selected sends 2; with two or more it sends 3.
        mHandler.sendMessage(MessageBuilder.build(mode == MODE_MERGE && selected >= 2 ? 3 : 2, 0));
    }

    public void setListStatusAll(FaceDetectItem.STATUS status) {
        for (FaceDetectItem item : mFaceList) {
            item.setStatus(status);
        }
        // Sends 1 only after every item has changed, so the grid redraws once for the whole
        // change.
        mHandler.sendMessage(MessageBuilder.build(1, 0));
    }

    @Override
    public void onDestroy() {
    }
}
