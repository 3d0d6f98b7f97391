// Stand-in for the maker's camera cloud config bean (com.tuya.smart.camera.ipccamerasdk.bean.CameraInfoBean):
// the P2P ids, password and P2P config the cloud keeps for a camera.
package com.tuya.smart.camera.ipccamerasdk.bean;

import java.util.List;

public class CameraInfoBean {

    private String id;
    private String p2pId;
    private int p2pSpecifiedType;
    private String password;
    private P2pConfig p2pConfig;

    public static class P2pConfig {
        private String initStr;
        private String p2pKey;
        private List<Object> ices;

        public String getInitStr() {
            return initStr;
        }

        public void setInitStr(String initStr) {
            this.initStr = initStr;
        }

        public String getP2pKey() {
            return p2pKey;
        }

        public void setP2pKey(String p2pKey) {
            this.p2pKey = p2pKey;
        }

        public List<Object> getIces() {
            return ices;
        }

        public void setIces(List<Object> ices) {
            this.ices = ices;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getP2pId() {
        return p2pId;
    }

    public void setP2pId(String p2pId) {
        this.p2pId = p2pId;
    }

    public int getP2pSpecifiedType() {
        return p2pSpecifiedType;
    }

    public void setP2pSpecifiedType(int p2pSpecifiedType) {
        this.p2pSpecifiedType = p2pSpecifiedType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public P2pConfig getP2pConfig() {
        return p2pConfig;
    }

    public void setP2pConfig(P2pConfig p2pConfig) {
        this.p2pConfig = p2pConfig;
    }
}
