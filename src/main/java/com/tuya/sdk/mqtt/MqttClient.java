/*
 * Wraps one MqttAsyncClient, created in the constructor from the config's server URI and client
 * id, with the builder's callback set to receive connection and message events. connect() runs a
 * round in a fixed order: the state listener's begin, the monitor's start under its lock, the
 * optional notification, fresh connect options, then the async connect. The connect result goes to
 * the state listener, then the action listener and finally the monitor. Subscribe, unsubscribe and
 * publish report through an OperationCallback, both for asynchronous results and for
 * MqttExceptions thrown at once. close() removes the notification and disconnects.
 */
package com.tuya.sdk.mqtt;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.sdk.mqttmanager.bean.MqttConfigBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.mqttclient.mqttv3.IMqttActionListener;
import com.tuya.smart.mqttclient.mqttv3.IMqttDeliveryToken;
import com.tuya.smart.mqttclient.mqttv3.IMqttToken;
import com.tuya.smart.mqttclient.mqttv3.MqttAsyncClient;
import com.tuya.smart.mqttclient.mqttv3.MqttConnectOptions;

import org.eclipse.paho.client.mqttv3.MqttException;

import unnamed.ClientConnectMonitor;

/**
 * One MQTT connection to the broker of its config. Each connect is a round: the state listener hears its begin and
 * end, the action listener its result, and the connect monitor reports the round's finish once.
 */
public class MqttClient {
    private static final String TAG = "MqttClient";

    private final Context context;
    private final MqttAsyncClient client;
    private final MqttConfigBean config;
    private final MqttConnectionOptions options;
    private final ConnectStateListener connectStateListener;
    private final IMqttActionListener actionListener;
    /**
     * One monitor per client, and every call on it is made while holding its lock, because
     * connect() runs on the caller's thread and results arrive from the client asynchronously.
     */
    private final ClientConnectMonitor connectMonitor = new ClientConnectMonitor();
    private final Notification notification;
    private final int notificationId;

    MqttClient(MqttClientBuilder builder) throws MqttException {
        context = builder.context;
        config = builder.mqttConfig;
        options = builder.connectionOptions;
        connectStateListener = builder.connectStateListener;
        actionListener = builder.actionListener;
        notification = builder.notification;
        notificationId = builder.notificationId;
        connectMonitor.setConnectFinishCallback(builder.connectFinishCallback);
        // An MqttException thrown here reaches MqttClientBuilder.build(), which then returns null.
        client = new MqttAsyncClient(config.getServerUri(), config.getClientId());
        client.setCallback(builder.callback);
    }

    public void connect() {
        final String serverUri = config.getServerUri();
        connectStateListener.onConnectBegin();
        synchronized (connectMonitor) {
            // serverUri is read once, so the start, success and failure reports of a round all
            // carry the same URI.
            connectMonitor.onConnectStart(serverUri);
        }
        // The connection is kept by the app: its notification shows while it is wanted
        if (notification != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
        }
        MqttConnectOptions connectOptions = new MqttConnectOptions();
        // A clean session keeps no subscriptions across connects, and with automatic reconnect off
        // a lost connection stays lost until connect() is called again.
        connectOptions.setCleanSession(true);
        connectOptions.setAutomaticReconnect(false);
        // Read from options on every call, so a change there applies at the next connect.
        connectOptions.setKeepAliveInterval(options.getKeepAliveInterval());
        connectOptions.setConnectionTimeout(options.getConnectionTimeout());
        // A null or empty user name or password is left unset rather than sent as empty.
        if (!TextUtils.isEmpty(config.getUserName())) {
            connectOptions.setUserName(config.getUserName());
        }
        if (!TextUtils.isEmpty(config.getPassword())) {
            connectOptions.setPassword(config.getPassword().toCharArray());
        }
        client.connect(connectOptions, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                // Success goes to the state listener, then the action listener, and only then is
                // the round recorded in the monitor as successful and complete.
                connectStateListener.onConnectSuccess(token);
                actionListener.onSuccess(token);
                synchronized (connectMonitor) {
                    connectMonitor.onConnectSuccess(serverUri);
                    connectMonitor.onConnectComplete(true, token);
                }
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                // Only an MqttException yields a reason code; any other exception gives an empty
                // code. A null message reaches the listener as the text "null".
                String code = exception instanceof MqttException ? String.valueOf(((MqttException) exception).getReasonCode()) : "";
                connectStateListener.onConnectError(token, code, String.valueOf(exception.getMessage()));
                actionListener.onFailure(token, exception);
                synchronized (connectMonitor) {
                    connectMonitor.onConnectFailed(serverUri);
                    connectMonitor.onConnectComplete(false, token);
                }
            }
        });
    }

    public boolean isRealConnect() {
        return client.isConnected();
    }

    /**
     * The notification is cancelled first, so it goes away even if disconnect throws. A disconnect
     * failure is only logged.
     */
    public void close() {
        if (notification != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
        }
        try {
            if (client.isConnected()) {
                client.disconnect();
            }
        } catch (MqttException e) {
            L.w(TAG, "close", e);
        }
    }

    public void subscribe(String topic, int qos, OperationCallback callback) {
        // One topic and its QoS become one-element arrays; filters and QoS levels pair by index.
        subscribe(new String[]{topic}, new int[]{qos}, callback);
    }

    public void subscribe(String[] topicFilter, int[] qos, OperationCallback callback) {
        try {
            client.subscribe(topicFilter, qos, toListener(callback));
        } catch (MqttException e) {
            callback.onError(String.valueOf(e.getReasonCode()), e.getMessage());
        }
    }

    public void unSubscribe(String topic, OperationCallback callback) {
        try {
            client.unsubscribe(topic, toListener(callback));
        } catch (MqttException e) {
            callback.onError(String.valueOf(e.getReasonCode()), e.getMessage());
        }
    }

    /**
     * A discardable message is dropped when there is no connection; any other waits for the next connection.
     */
    public IMqttDeliveryToken publish(String topic, byte[] payload, int qos, boolean isDiscard, OperationCallback callback) {
        // Only a discardable message is checked against the connection. A dropped one gets error
        // code "discard" and a null token, as does a publish whose call throws, so callers must
        // handle null.
        if (isDiscard && !client.isConnected()) {
            callback.onError("discard", "not connected, message dropped");
            return null;
        }
        try {
            return client.publish(topic, payload, qos, false, toListener(callback));
        } catch (MqttException e) {
            callback.onError(String.valueOf(e.getReasonCode()), e.getMessage());
            return null;
        }
    }

    /**
     * Adapts a client action result to an OperationCallback. Unlike the connect path, a null
     * exception message is passed on as null.
     */
    private static IMqttActionListener toListener(final OperationCallback callback) {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                String code = exception instanceof MqttException ? String.valueOf(((MqttException) exception).getReasonCode()) : "";
                callback.onError(code, exception.getMessage());
            }
        };
    }
}
