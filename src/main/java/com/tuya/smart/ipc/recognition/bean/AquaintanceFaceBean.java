/*
 * A plain record of one face with getters and setters. Serializable lets a list of these travel in
 * an intent or bundle extra.
 */
package com.tuya.smart.ipc.recognition.bean;

import java.io.Serializable;

/**
 * One known face of the household, as the cloud keeps it.
 */
public class AquaintanceFaceBean implements Serializable {
    /**
     * The merge model joins these ids into its comma-separated selection string.
     */
    private String id;
    private String name;
    /**
     * The grid loads this as the cell's image URI.
     */
    private String faceUrl;
    private int faceType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public int getFaceType() {
        return faceType;
    }

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }
}
