// Stand-in for the SDK's MqttConfigBean: where and as whom the MQTT connection logs in.
package com.tuya.sdk.mqttmanager.bean;

public class MqttConfigBean {
    private String serverUri;
    private String clientId;
    private String userName;
    private String password;
    private boolean enableQuic;

    public String getServerUri() {
        return serverUri;
    }

    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isEnableQuic() {
        return enableQuic;
    }
}
