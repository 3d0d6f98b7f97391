/*
 * Tracks per-server MQTT connect attempts by address and reports one combined result through a
 * ConnectFinishCallback. onConnectStart registers an address in state 0, and the later lifecycle
 * callbacks update that state only for registered addresses. onConnectComplete stores the outcome
 * and token, and notifyConnectFinish delivers them once no other attempt is still at 0. It then
 * clears the map and the token, so the next round starts empty.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.mqttclient.mqttv3.ConnectFinishCallback;
import com.tuya.smart.mqttclient.mqttv3.IMqttToken;

import java.util.HashMap;
import java.util.Map;

public class ClientConnectMonitor {
    public boolean connected;
    public ConnectFinishCallback callback;
    public IMqttToken token;
    /**
     * Keyed by server address; calling onConnectStart again for an address replaces its entry and
     * resets it to state 0.
     */
    public HashMap<String, ConnectState> connectStates = new HashMap<>();

    public void setConnectFinishCallback(ConnectFinishCallback callback) {
        this.callback = callback;
    }

    public void onConnectStart(String address) {
        LogUtil.log("ClientConnectMonitor", "onConnectStart: " + address);
        ConnectState connectState = new ConnectState();
        connectState.state = 0;
        connectState.address = address;
        connectStates.put(address, connectState);
    }

    public void onConnectComplete(boolean connected, IMqttToken token) {
        LogUtil.log("ClientConnectMonitor", "onConnectComplete: " + token);
        this.connected = connected;
        this.token = token;
        // The server the client reports as current is left out of the pending check below, since
        // its outcome is the one being completed.
        String host = token.getClient().getCurrentServerURI();
        if (!connectStates.isEmpty()) {
            // A lone attempt has nothing else to wait for. With several, {a:0, b:1} and host a
            // finishes because b is no longer 0, while {a:0, b:0} waits.
            if (connectStates.size() == 1) {
                notifyConnectFinish();
            } else if (connectStates.size() > 1) {
                // Finish only when no other server attempt is still in its start state
                boolean all = true;
                for (Map.Entry<String, ConnectState> entry : connectStates.entrySet()) {
                    if (!TextUtils.equals(entry.getKey(), host) && entry.getValue().state == 0) {
                        all = false;
                        break;
                    }
                }
                if (all) {
                    notifyConnectFinish();
                }
            }
        }
    }

    public void onConnectSuccess(String address) {
        LogUtil.log("ClientConnectMonitor", "onConnectSuccess: " + address);
        ConnectState connectState = connectStates.get(address);
        if (connectState != null) {
            connectState.state = 3;
            // A non-null token means onConnectComplete already ran but held back, so this later
            // result finishes the round.
            if (token != null) {
                notifyConnectFinish();
            }
        }
    }

    public void onConnectStop(String address) {
        LogUtil.log("ClientConnectMonitor", "onConnectStop: " + address);
        ConnectState connectState = connectStates.get(address);
        if (connectState != null) {
            connectState.state = 4;
            if (token != null) {
                notifyConnectFinish();
            }
        }
    }

    public void onConnectFailed(String address) {
        LogUtil.log("ClientConnectMonitor", "onConnectFailed: " + address);
        ConnectState connectState = connectStates.get(address);
        if (connectState != null) {
            connectState.state = 1;
            if (token != null) {
                notifyConnectFinish();
            }
        }
    }

    /**
     * Ack states 5 and 6 only record progress and never notify; being non-zero, they do not block
     * onConnectComplete.
     */
    public void onConnectAckStart(String address) {
        LogUtil.log("ClientConnectMonitor", "onConnectAckStart: " + address);
        ConnectState connectState = connectStates.get(address);
        if (connectState != null) {
            connectState.state = 5;
        }
    }

    public void onConnectAckFinish(String address) {
        LogUtil.log("ClientConnectMonitor", "onConnectAckFinish: " + address);
        ConnectState connectState = connectStates.get(address);
        if (connectState != null) {
            connectState.state = 6;
        }
    }

    private void notifyConnectFinish() {
        // Because the map is cleared and the token nulled, later events for this round find no
        // entry and notify nothing.
        connectStates.clear();
        ConnectFinishCallback finishCallback = callback;
        if (finishCallback != null) {
            finishCallback.connectFinish(connected, token);
        }
        token = null;
    }

    public static class ConnectState {
        public int state;
        public String address;
    }
}
