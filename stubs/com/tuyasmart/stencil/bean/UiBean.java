// Stand-in for the maker's UI-config bean (com.tuyasmart.stencil.bean.UiBean): the UI package the cloud
// answers to s.m.ui.upgrade, filled by fastjson.
package com.tuyasmart.stencil.bean;

public class UiBean {

    private String uiId;
    private String uiType;
    private String uiPhase;
    private String version;
    private String url;

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public String getUiPhase() {
        return uiPhase;
    }

    public void setUiPhase(String uiPhase) {
        this.uiPhase = uiPhase;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
