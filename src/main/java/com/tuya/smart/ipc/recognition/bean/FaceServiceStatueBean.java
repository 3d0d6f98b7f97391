/*
 * A plain getter and setter record of the AI service state for one camera.
 */
package com.tuya.smart.ipc.recognition.bean;

/**
 * State of the paid AI face-recognition service of one camera.
 */
public class FaceServiceStatueBean {
    private String instanceId;
    private String serveType;
    /**
     * Defaults to false, which the state screen shows as unpaid.
     */
    private boolean paid;

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getServeType() {
        return serveType;
    }

    public void setServeType(String serveType) {
        this.serveType = serveType;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
