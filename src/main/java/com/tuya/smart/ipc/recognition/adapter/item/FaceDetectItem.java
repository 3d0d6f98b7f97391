/*
 * Pairs one face record with its selection state for the merge grid. The adapter reads and flips
 * that state, and the merge model counts it and collects ids from it.
 */
package com.tuya.smart.ipc.recognition.adapter.item;

import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean;

/**
 * One face in the grid with its selection state.
 */
public class FaceDetectItem {
    public enum STATUS {
        UNDERMINED, MERGE_SELECTED
    }

    private final AquaintanceFaceBean bean;
    /**
     * Every new item starts unselected.
     */
    private STATUS status = STATUS.UNDERMINED;

    public FaceDetectItem(AquaintanceFaceBean bean) {
        this.bean = bean;
    }

    public AquaintanceFaceBean getBean() {
        return bean;
    }

    public STATUS getStatus() {
        return status;
    }

    public void setStatus(STATUS status) {
        this.status = status;
    }
}
