// Stand-in for the maker's home SDK entry point: user, data, device and group handles over the
// in-memory StandInCloud.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.mqttmanager.bean.MqttConfigBean;
import com.tuya.smart.android.user.api.INeedLoginWithTypeListener;
import com.tuya.smart.android.user.bean.LoginOutBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.home.sdk.api.ITuyaSmartScene;
import com.tuya.smart.home.sdk.api.TuyaDataManager;
import com.tuya.smart.home.sdk.api.TuyaPushManager;
import com.tuya.smart.home.sdk.api.TuyaHomeManager;
import com.tuya.smart.home.sdk.api.TuyaUserManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.List;

/**
 * Every handle and manager here reads and changes the in-memory StandInCloud, whereas the real SDK
 * sends these requests to the cloud over the network.
 */
public class TuyaHomeSdk {
    private static final TuyaUserManager USER = new TuyaUserManager();
    private static final TuyaDataManager DATA = new TuyaDataManager();
    private static final TuyaPushManager PUSH = new TuyaPushManager();
    private static final TuyaHomeManager HOMES = new TuyaHomeManager();
    private static INeedLoginWithTypeListener needLoginListener;

    public static TuyaUserManager getUserInstance() {
        return USER;
    }

    public static TuyaPushManager getPushInstance() {
        return PUSH;
    }

    public static TuyaHomeManager getHomeManagerInstance() {
        return HOMES;
    }

    public static TuyaDataManager getDataInstance() {
        return DATA;
    }

    /**
     * The MQTT connection of the logged-in user: the data's "mqtt" broker, the user's uid as login and client id
     * (after the data's prefix), the session id as password. Null without a user.
     */
    public static MqttConfigBean getMqttConfig() {
        User user = StandInCloud.get().getUser();
        JSONObject mqtt = StandInCloud.get().getRaw().getJSONObject("mqtt");
        if (user == null || mqtt == null) {
            return null;
        }
        MqttConfigBean config = new MqttConfigBean();
        config.setServerUri(mqtt.getString("broker"));
        config.setClientId(mqtt.getString("clientIdPrefix") + user.getUid());
        config.setUserName(user.getUid());
        config.setPassword(user.sid);
        return config;
    }

    public static void setOnNeedLoginWithTypeListener(INeedLoginWithTypeListener listener) {
        needLoginListener = listener;
    }

    /**
     * The cloud ends the session: the need-login listener hears why.
     */
    public static void onSessionInvalid(final String from) {
        final INeedLoginWithTypeListener listener = needLoginListener;
        if (listener != null) {
            StandInCloud.get().postToMain(new Runnable() {
                @Override
                public void run() {
                    listener.onNeedLogin(new LoginOutBean(from));
                }
            });
        }
    }

    public static ITuyaDevice newDeviceInstance(final String devId) {
        return new ITuyaDevice() {
            private IDevListener listener;

            @Override
            public void registerDevListener(IDevListener devListener) {
                unRegisterDevListener();
                listener = devListener;
                StandInCloud.get().addDevListener(devId, devListener);
            }

            @Override
            public void unRegisterDevListener() {
                if (listener != null) {
                    StandInCloud.get().removeDevListener(devId, listener);
                    listener = null;
                }
            }

            @Override
            public void publishDps(String dps, IResultCallback callback) {
                StandInCloud.get().publishDeviceDps(devId, dps, callback);
            }

            @Override
            public void onDestroy() {
                unRegisterDevListener();
            }
        };
    }

    public static ITuyaGroup newGroupInstance(final long groupId) {
        return new ITuyaGroup() {
            private IGroupListener listener;

            @Override
            public void registerGroupListener(IGroupListener groupListener) {
                unRegisterGroupListener();
                listener = groupListener;
                StandInCloud.get().addGroupListener(groupId, groupListener);
            }

            @Override
            public void unRegisterGroupListener() {
                if (listener != null) {
                    StandInCloud.get().removeGroupListener(groupId, listener);
                    listener = null;
                }
            }

            @Override
            public void publishDps(String dps, IResultCallback callback) {
                StandInCloud.get().publishGroupDps(groupId, dps, callback);
            }

            @Override
            public void onDestroy() {
                unRegisterGroupListener();
            }
        };
    }

    public static ITuyaOta newOTAInstance(String devId) {
        return new StandInOta(devId);
    }

    /**
     * A ZigBee sub-device's handle: the gateway's mesh routes it, the device stays the same.
     */
    public static ITuyaOta newOTAInstance(String meshId, String devId, String nodeId) {
        // This stub ignores meshId and nodeId, so it gives the same device-wide handle as
        // newOTAInstance(devId), sharing that device's upgrade state and listeners.
        return new StandInOta(devId);
    }

    public static ITuyaHome newHomeInstance(final long homeId) {
        return new ITuyaHome() {
            @Override
            public HomeBean getHomeBean() {
                return StandInCloud.get().getHome(homeId);
            }
        };
    }

    public static ITuyaHomeSceneManager getSceneManagerInstance() {
        return new ITuyaHomeSceneManager() {
            @Override
            public void getSceneList(final long homeId, final ITuyaResultCallback<List<SceneBean>> callback) {
                final List<SceneBean> scenes = StandInCloud.get().getScenes(homeId);
                StandInCloud.get().postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (scenes == null) {
                            callback.onError("10010", "home not found");
                        } else {
                            callback.onSuccess(scenes);
                        }
                    }
                });
            }
        };
    }

    public static ITuyaSmartScene newSceneInstance(final String sceneId) {
        return new ITuyaSmartScene() {
            @Override
            public void executeScene(IResultCallback callback) {
                StandInCloud.get().executeScene(sceneId, callback);
            }

            @Override
            public void enableScene(String id, IResultCallback callback) {
                StandInCloud.get().setSceneEnabled(id, true, callback);
            }

            @Override
            public void disableScene(String id, IResultCallback callback) {
                StandInCloud.get().setSceneEnabled(id, false, callback);
            }
        };
    }
}
