/*
 * The contract implemented by FaceServiceStatueModel; results arrive as handler messages, not
 * return values.
 */
package com.tuya.smart.ipc.recognition.model;

/**
 * The AI face service of one camera: its state (message 3101) and its purchase page (message 3102).
 */
public interface IFaceServiceStatueModel {
    String getUUID();

    void getServiceState();

    void getAiAddedServiceUrl();
}
