/*
 * Single-callback view contract through which a presenter hands the screen the face service state
 * bean.
 */
package com.tuya.smart.ipc.recognition.view;

import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean;

/**
 * Shows the AI face service state; null when it could not be read.
 */
public interface IFaceAddedServiceStatueView {
    void updateServiceState(FaceServiceStatueBean bean);
}
