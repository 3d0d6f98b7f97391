/*
 * Manages one MQTT connection: it builds the client, decides when to connect or reconnect, and
 * reports connection, loss and publish events to a log plugin and to registered status callbacks.
 * connect() registers the network listener and calls realConnect(). A lost connection, a failed
 * action, a device-status signal or a handler timeout all go to onConnectionLost(). That method
 * uses checkConnecting() to choose between a reconnect after a ReconnectPolicy delay and a 30 s
 * wait for the network. Scheduling runs through a main-looper handler with three message codes.
 * The connect logs set currentServerUri and sequenceNumber, the loss and publish logs read them
 * later, and sendLog() uses the sequence number to drop duplicates.
 */
package com.tuya.sdk.mqtt;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.mqttmanager.bean.MqttConfigBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TuyaUtil;
import com.tuya.smart.android.network.TuyaSmartNetWork;
import com.tuya.smart.interior.log.ITuyaLogPlugin;
import com.tuya.smart.interior.mqtt.IMqttServerStatusCallback;
import com.tuya.smart.interior.mqtt.PublishAndDeliveryCallback;
import com.tuya.smart.mqttclient.mqttv3.ConnectFinishCallback;
import com.tuya.smart.mqttclient.mqttv3.ConnectionFinishedInfo;
import com.tuya.smart.mqttclient.mqttv3.IMqttActionListener;
import com.tuya.smart.mqttclient.mqttv3.IMqttAsyncClient;
import com.tuya.smart.mqttclient.mqttv3.IMqttDeliveryToken;
import com.tuya.smart.mqttclient.mqttv3.IMqttMessageListener;
import com.tuya.smart.mqttclient.mqttv3.IMqttToken;
import com.tuya.smart.mqttclient.mqttv3.MqttCallbackExtended;
import com.tuya.smart.mqttclient.mqttv3.internal.NetworkModule;
import com.tuya.smart.mqttclient.mqttv3.internal.QUICNetworkModule;

import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Passes itself to the client it builds, both as connect-state listener and as action listener,
 * and handles its own scheduled reconnect messages through Handler.Callback.
 */
public class MqttManager implements Handler.Callback, MqttService, NetworkMonitor.NetworkListener, ConnectStateListener, IMqttActionListener {
    /**
     * These are the handler message codes.
     */
    public static final int RECONNECT_WHAT = 1;
    /**
     * Posted by waitForConnect() with a 30 s delay. handleMessage() turns it into another
     * onConnectionLost() check.
     */
    public static final int WAIT_CONNECT_WHAT = 2;
    /**
     * Posted by realConnect() with a 60 s delay when connecting is deferred in the background.
     * onSuccess() and onFailure() remove it.
     */
    public static final int CONNECT_CHECK_WHAT = 3;
    public static final String LOG_TAG = "MqttManager";
    /**
     * Event keys handed to the log plugin through sendLog(). Each one maps to one of the prefixes
     * below for duplicate checks.
     */
    public static final String OLD_CONNECT_ERROR_LOG = "7ff33bbc8ec019708cdb437ea12f9292";
    public static final String OLD_CONNECT_SUCCESS_LOG = "f1b6fe85ba9f18c6e58ac3ec4a80623f";
    public static final String CONNECT_LOST_LOG = "1fc061de36052ec54159cac5515d048e";
    public static final String CONNECT_SUCCESS_LOG = "6a2ca35b0b6194486192c447c736da0a";
    public static final String CONNECT_FAILED_LOG = "47c48997e15d724cd87e58b6fc7c61fa";
    /**
     * Each prefix is joined with sequenceNumber to form a sentLogKeys entry, e.g. "S_" with
     * sequence 42 gives "S_42".
     */
    public static final String SUCCESS_LOG_PREFIX = "S_";
    public static final String FAIL_LOG_PREFIX = "F_";
    public static final String OLD_SUCCESS_LOG_PREFIX = "OS_";
    public static final String LOST_LOG_PREFIX = "L_";
    public static final String OLD_FAIL_LOG_PREFIX = "OF_";

    /**
     * Built once in the constructor through initMqttClient(). All subscribe, publish, connect and
     * close calls go to it.
     */
    public final MqttClient mqttClient;
    public NetworkMonitor networkMonitor;
    public final Context context;
    public SafeHandler handler;
    /**
     * Set in onConnectBegin(). The old logs use it as the wall-clock fallback for "timer", and
     * recordConnectLog() uses it for "consumeTime".
     */
    public long connectStartTime;

    public MqttConfigBean mqttConfig;

    public CopyOnWriteArrayList<IMqttServerStatusCallback> serverStatusCallbacks;
    /**
     * sendLog() adds entries here and this class never removes any, so a key stays marked for the
     * life of the instance.
     */
    public List<String> sentLogKeys = new CopyOnWriteArrayList<>();
    /**
     * Set true in onConnectBegin() and false in onSuccess() or onFailure(). Together with
     * connectBeginTime, checkConnecting() uses it to let an attempt run for 60 s before a new one
     * may start.
     */
    public AtomicBoolean connecting = new AtomicBoolean(false);
    public long connectBeginTime;
    /**
     * Written by the connect logs from the client's current server URI. The lost and publish logs
     * parse it again. While it is null those logs throw inside their try blocks and send nothing.
     */
    public String currentServerUri;

    /**
     * Taken from the latest ConnectionFinishedInfo in recordConnectLog(). While it is null,
     * duplicate keys become e.g. "L_null".
     */
    public Long sequenceNumber;
    public PublishAndDeliveryCallback publishCallback;

    /**
     * The client is built first, and initMqttClient() also stores mqttConfig. The handler uses the
     * main looper, so handleMessage() runs on the main thread. The network monitor is created here
     * but only registered in connect().
     */
    public MqttManager(Context context, MqttConnectionOptions options, MqttConfigBean config, Notification notification, int notificationId, MqttCertConfig certConfig, IMqttMessageListener msgListener) {
        this.context = context;
        this.mqttClient = this.initMqttClient(context, options, config, notification, notificationId, certConfig, msgListener);
        this.serverStatusCallbacks = new CopyOnWriteArrayList<>();
        this.handler = new SafeHandler(Looper.getMainLooper(), this);
        this.networkMonitor = new NetworkMonitor(context);
    }

    /**
     * Wires the callbacks: connectFinish feeds the new connect log, connectionLost drives
     * reconnection and the error callbacks, messageArrived forwards to the given listener, and
     * deliveryComplete notifies publishCallback and the publish log.
     */
    private MqttClient initMqttClient(Context context, MqttConnectionOptions options, final MqttConfigBean config, Notification notification, int notificationId, MqttCertConfig certConfig, final IMqttMessageListener messageListener) {
        this.mqttConfig = config;
        return (new MqttClientBuilder()).setContext(context)
                .setConnectionOptions(options)
                .setConnectStateListener(this)
                .setMqttConfig(config)
                .setCertConfig(certConfig)
                .setConnectFinishCallback(new ConnectFinishCallback() {
                    @Override
                    public void connectFinish(boolean isConnected, IMqttToken asyncActionToken) {
                        L.i(MqttManager.LOG_TAG, "mqtt connectFinish: " + isConnected);
                        // The switch is read on every call, so changing it takes effect from the
                        // next connect result.
                        if (connectLogEnable()) {
                            MqttManager.this.recordConnectLog(isConnected, asyncActionToken);
                        } else {
                            L.d(MqttManager.LOG_TAG, "mqtt connectComplete: new log switch is off");
                        }

                    }
                }).setActionListener(this)
                .setCallback(new MqttCallbackExtended() {
                    @Override
                    public void connectComplete(boolean reconnect, boolean serverURIChanged, IMqttToken token) {
                        L.i(MqttManager.LOG_TAG, "mqtt connectComplete: " + reconnect);
                    }

                    @Override
                    public void connectionLost(Throwable cause) {
                        if (cause != null) {
                            L.w(MqttManager.LOG_TAG, "connectionLost: ", cause);
                        }

                        // The loss log is written before reconnection starts. Every status
                        // callback then gets error code "F004", with an empty message when cause
                        // is null.
                        if (connectLogEnable()) {
                            MqttManager.this.recordConnectLostLog(cause);
                        }

                        MqttManager.this.onConnectionLost();
                        if (!serverStatusCallbacks.isEmpty()) {
                            Iterator<IMqttServerStatusCallback> iterator = MqttManager.this.serverStatusCallbacks.iterator();

                            while (iterator.hasNext()) {
                                IMqttServerStatusCallback callback = iterator.next();
                                callback.onConnectError("F004", cause == null ? "" : cause.getMessage());
                            }
                        }

                    }

                    @Override
                    public void messageArrived(String topic, MqttMessage message) {
                        L.i(MqttManager.LOG_TAG, "mqtt message arrived. topic = " + topic);
                        // A listener exception is caught and printed here, so it does not reach
                        // the client's callback.
                        if (messageListener != null) {
                            try {
                                messageListener.messageArrived(topic, message);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {
                        // A failure while reading the message id or notifying publishCallback is
                        // swallowed, and the delivery log below still runs.
                        try {
                            int messageId = token.getMessageId();
                            L.i(MqttManager.LOG_TAG, "mqtt delivery complete. messageId = " + messageId);
                            if (publishCallback != null) {
                                publishCallback.deliveryComplete(config.getClientId(), messageId);
                            }
                        } catch (Exception e) {
                        }

                        // isDelivery is true here. publish() logs the same token with false.
                        if (TuyaSmartNetWork.getMqttPublishLogSwitch()) {
                            MqttManager.this.recordPublishMessageLog(true, token);
                        }

                    }
                }).setNotification(notification)
                .setNotificationId(notificationId).build();
    }

    /**
     * Reads the global connect-log switch each time.
     */
    private boolean connectLogEnable() {
        return TuyaSmartNetWork.getMqttConnectLogSwitch();
    }

    public static boolean isIpV4(String host) {
        boolean isIpV4 = false;
        if (!TextUtils.isEmpty(host)) {
            String ipv4Regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
            if (host.matches(ipv4Regex)) {
                isIpV4 = true;
            }
        }

        return isIpV4;
    }

    /**
     * The "timer" value is the wall-clock time since connectStartTime unless the client's metrics
     * give a total time, which then wins. Any exception, such as a null URI or null metrics, is
     * printed and no event is sent.
     */
    private void oldRecordConnectErrorLog(IMqttToken token, String errorCode, String errorMessage) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            String connectTime = String.valueOf(System.currentTimeMillis() - this.connectStartTime);
            L.d(LOG_TAG, "mqtt old connectTime = " + connectTime);
            IMqttAsyncClient client = token.getClient();
            ConnectionFinishedInfo connectionFinishedInfo = client.getConnectionFinishedInfo();
            if (connectionFinishedInfo != null) {
                Long newTotalTimeMs = connectionFinishedInfo.getMetrics().getTotalTime();
                if (newTotalTimeMs != null) {
                    L.d(LOG_TAG, "mqtt new connectTime = " + newTotalTimeMs);
                    connectTime = String.valueOf(newTotalTimeMs);
                }
            }

            map.put("timer", connectTime);
            this.currentServerUri = client.getCurrentServerURI();
            URI uri = new URI(this.currentServerUri);
            String scheme = uri.getScheme();
            String address = uri.getHost();
            map.put("port", uri.getPort());
            map.put("ssl", scheme.contains("ssl"));
            map.put("host", address);
            map.put("error", errorMessage);
            map.put("useIp", isIpV4(address));
            map.put("clinetId", this.mqttConfig.getClientId());
            map.put("errorCode", errorCode);
            L.d(LOG_TAG, "old record mqtt connect failed log: " + map);
            this.sendLog(OLD_CONNECT_ERROR_LOG, map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same path as the old error log, but without the error, errorCode and client-id fields.
     */
    private void oldRecordConnectSuccessLog(IMqttToken token) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            String connectTime = String.valueOf(System.currentTimeMillis() - this.connectStartTime);
            L.d(LOG_TAG, "mqtt old connectTime = " + connectTime);
            IMqttAsyncClient client = token.getClient();
            ConnectionFinishedInfo connectionFinishedInfo = client.getConnectionFinishedInfo();
            if (connectionFinishedInfo != null) {
                Long newTotalTimeMs = connectionFinishedInfo.getMetrics().getTotalTime();
                if (newTotalTimeMs != null) {
                    L.d(LOG_TAG, "mqtt new connectTime = " + newTotalTimeMs);
                    connectTime = String.valueOf(newTotalTimeMs);
                }
            }

            map.put("timer", connectTime);
            this.currentServerUri = client.getCurrentServerURI();
            L.d(LOG_TAG, "old connect success, currentServerURI = " + this.currentServerUri);
            URI uri = new URI(this.currentServerUri);
            String scheme = uri.getScheme();
            String address = uri.getHost();
            map.put("port", uri.getPort());
            map.put("ssl", scheme.contains("ssl"));
            map.put("host", address);
            map.put("useIp", isIpV4(address));
            L.d(LOG_TAG, "old record mqtt connect success log: " + map);
            this.sendLog(OLD_CONNECT_SUCCESS_LOG, map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes all three pending codes, so the delay scheduled next is the only one left.
     */
    private void clearMessage() {
        this.handler.removeMessages(RECONNECT_WHAT);
        this.handler.removeMessages(CONNECT_CHECK_WHAT);
        this.handler.removeMessages(WAIT_CONNECT_WHAT);
    }

    /**
     * The one decision point for reconnection. It is reached from connectionLost, onFailure, both
     * timeout messages, justConnect() and deviceStatusOk(). If an attempt is allowed and the
     * network is up, it schedules a reconnect; otherwise it waits 30 s.
     */
    private void onConnectionLost() {
        if (this.checkConnecting()) {
            if (this.networkMonitor.isNetworkAvailable()) {
                L.d(LOG_TAG, "mqtt go to connect");
                this.reConnect();
            } else {
                L.d(LOG_TAG, "mqtt wait for connect");
                this.waitForConnect();
            }
        } else {
            L.d(LOG_TAG, "mqtt is connecting");
        }

    }

    /**
     * Returns true when a new attempt may start: the client is not really connected, and either no
     * attempt is running or the running one began at least 60 s ago. If an attempt began 45 s ago
     * it returns false; at 61 s it returns true.
     */
    private boolean checkConnecting() {
        return !this.mqttClient.isRealConnect() && (!this.connecting.get() || System.currentTimeMillis() - this.connectBeginTime >= 60000L);
    }

    /**
     * Clears every pending message, then runs realConnect() after the policy's current delay.
     */
    private void reConnect() {
        L.d(LOG_TAG, "reConnect");
        this.clearMessage();
        this.handler.sendEmptyMessageDelayed(RECONNECT_WHAT, ReconnectPolicy.getInstance().getDelay());
    }

    private void waitForConnect() {
        // The connect check message (CONNECT_CHECK_WHAT) is left pending. Only a duplicate wait or
        // reconnect is replaced.
        this.handler.removeMessages(RECONNECT_WHAT);
        this.handler.removeMessages(WAIT_CONNECT_WHAT);
        // When it fires, handleMessage() calls onConnectionLost() again, so the check repeats
        // every 30 s while the network stays down and an attempt is allowed.
        this.handler.sendEmptyMessageDelayed(WAIT_CONNECT_WHAT, 30000L);
    }

    /**
     * When background connecting is disabled and the app is not in the foreground, no connect is
     * made. The 60 s check message then calls onConnectionLost() to try again.
     */
    private void realConnect() {
        L.d(LOG_TAG, "realConnect");
        boolean enable = TuyaUtil.isMqttBackgroundConnectEnable();
        if (!enable && !TuyaUtil.isAppForeground(this.context)) {
            this.handler.sendEmptyMessageDelayed(CONNECT_CHECK_WHAT, 60000L);
        } else {
            this.mqttClient.connect();
            L.d(LOG_TAG, "mqtt background connect enable: " + enable);
        }

    }

    /**
     * Always updates currentServerUri. If ConnectionFinishedInfo is null, nothing is sent.
     * sequenceNumber is stored before sendLog(), so the duplicate key uses this attempt's number.
     */
    private void recordConnectLog(boolean isConnected, IMqttToken token) {
        try {
            IMqttAsyncClient client = token.getClient();
            this.currentServerUri = client.getCurrentServerURI();
            ConnectionFinishedInfo info = client.getConnectionFinishedInfo();
            if (info != null) {
                this.sequenceNumber = info.getSequenceNumber();
                HashMap<String, Object> map = new HashMap<>();
                String currentServerURI = info.getServerUri();
                URI uri = new URI(currentServerURI);
                String scheme = uri.getScheme();
                String addr = uri.getHost();
                map.put("port", uri.getPort());
                map.put("ssl", scheme.contains("ssl"));
                map.put("enableQuic", this.mqttConfig.isEnableQuic());
                map.put("clientId", this.mqttConfig.getClientId());
                map.put("host", addr);
                map.put("useIp", isIpV4(addr));
                map.put("sequenceNumber", info.getSequenceNumber());
                map.put("consumeTime", System.currentTimeMillis() - this.connectStartTime);
                String connectMessage = info.getConnectMessage();
                if (!TextUtils.isEmpty(connectMessage)) {
                    map.put("connectMessage", connectMessage);
                }

                ConnectionFinishedInfo.Metrics timeResult = info.getMetrics();
                Long startTimeMs = timeResult.getStartTime();
                Long endTimeMs = timeResult.getEndTime();
                Long sslStartTimeMs = timeResult.getSslStartTime();
                Long sslEndTimeMs = timeResult.getSslEndTime();
                Long ackStartTimeMs = timeResult.getAckStartTime();
                Long ackEndTimeMs = timeResult.getAckEndTime();
                Long totalTimeMs = timeResult.getTotalTime();
                if (totalTimeMs != null) {
                    L.d(LOG_TAG, "mqtt totalTimeMs = " + totalTimeMs);
                    map.put("totalTime", totalTimeMs);
                }

                // Each duration is added only when both ends are present. For example, start 1000
                // and end 1350 give connectTime 350. The variable is reused for sslTime and
                // ackTime.
                long connectTime;
                if (startTimeMs != null && endTimeMs != null) {
                    connectTime = endTimeMs - startTimeMs;
                    L.d(LOG_TAG, "mqtt connectTime = " + connectTime);
                    map.put("connectTime", connectTime);
                }

                if (sslStartTimeMs != null && sslEndTimeMs != null) {
                    connectTime = sslEndTimeMs - sslStartTimeMs;
                    L.d(LOG_TAG, "mqtt sslTime = " + connectTime);
                    map.put("sslTime", connectTime);
                }

                if (ackStartTimeMs != null && ackEndTimeMs != null) {
                    connectTime = ackEndTimeMs - ackStartTimeMs;
                    L.d(LOG_TAG, "mqtt ackTime = " + connectTime);
                    map.put("ackTime", connectTime);
                }

                // May add tcp or quic error fields from each network module before the event is
                // chosen.
                this.recordException(client, map);
                // A success log needs isConnected with info.getResult() == 0, and a failure log
                // needs not connected with info.getResult() == 1. Any other pairing sends nothing.
                if (isConnected && info.getResult() == 0) {
                    L.d(LOG_TAG, "mqtt connect success, currentServerURI = " + this.currentServerUri);
                    L.d(LOG_TAG, "record mqtt connect success log: " + map);
                    this.sendLog(CONNECT_SUCCESS_LOG, map);
                } else if (!isConnected && info.getResult() == 1) {
                    L.d(LOG_TAG, "mqtt connect failed, currentServerURI = " + this.currentServerUri);
                    L.d(LOG_TAG, "record mqtt connect failed log: " + map);
                    this.sendLog(CONNECT_FAILED_LOG, map);
                }
            }

        } catch (Exception e) {
            L.w(LOG_TAG, "", e);
        }
    }

    /**
     * Uses the server and sequence number from the latest connect log. With an ssl scheme, an
     * MqttException adds tcp fields. With any other scheme it adds quic fields, which are replaced
     * from the cause's JSON message when that message contains "quicErrorCode". A closeFrom of 1
     * becomes "client" and any other value "server". A null cause, or one that is not an
     * MqttException, adds no error fields.
     */
    private void recordConnectLostLog(Throwable cause) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            L.d(LOG_TAG, "recordConnectLostLog, currentServerURI = " + this.currentServerUri);
            URI uri = new URI(this.currentServerUri);
            String scheme = uri.getScheme();
            String address = uri.getHost();
            map.put("port", uri.getPort());
            boolean isSsl = scheme.contains("ssl");
            map.put("ssl", isSsl);
            map.put("enableQuic", this.mqttConfig.isEnableQuic());
            map.put("host", address);
            map.put("useIp", isIpV4(address));
            if (this.sequenceNumber != null) {
                map.put("sequenceNumber", this.sequenceNumber);
            }

            if (isSsl && cause instanceof MqttException) {
                MqttException e = (MqttException) cause;
                map.put("tcpErrorCode", e.getReasonCode());
                map.put("tcpErrorMessage", e.toString());
            } else if (cause instanceof MqttException) {
                MqttException e = (MqttException) cause;
                map.put("quicErrorCode", e.getReasonCode());
                map.put("quicErrorMessage", e.toString());
                Throwable throwable = e.getCause();
                if (throwable != null) {
                    String quicErrorInfoJson = throwable.getMessage();
                    if (quicErrorInfoJson != null && quicErrorInfoJson.contains("quicErrorCode")) {
                        QUICNetworkModule.ErrorInfo quicErrorInfo = JSONObject.parseObject(quicErrorInfoJson, QUICNetworkModule.ErrorInfo.class);
                        if (quicErrorInfo != null) {
                            map.put("quicErrorCode", quicErrorInfo.errorCode);
                            map.put("quicErrorMessage", quicErrorInfo.errorMessage);
                            map.put("closeFrom", quicErrorInfo.closeFrom == 1 ? "client" : "server");
                        }
                    }
                }
            }

            map.put("clientId", this.mqttConfig.getClientId());
            L.d(LOG_TAG, "record mqtt connect lost log: " + map);
            this.sendLog(CONNECT_LOST_LOG, map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Goes through every network module. A module is skipped if it has no finished info, an empty
     * server URI or no exception. URIs starting with "quic" or "ssl" add their fields, and any
     * later module overwrites the same keys. Other schemes add nothing.
     */
    private void recordException(IMqttAsyncClient client, HashMap<String, Object> map) {
        NetworkModule[] networkModules = client.getNetworkModules();
        int length = networkModules.length;

        for (int index = 0; index < length; ++index) {
            NetworkModule networkModule = networkModules[index];
            ConnectionFinishedInfo connectionFinishedInfo = networkModule.getConnectionFinishedInfo();
            if (connectionFinishedInfo != null && !TextUtils.isEmpty(connectionFinishedInfo.getServerUri())) {
                MqttException exception = connectionFinishedInfo.getException();
                if (exception != null) {
                    String serverURI = connectionFinishedInfo.getServerUri();
                    if (serverURI.startsWith("quic")) {
                        this.recordQuicException(map, exception);
                    } else if (serverURI.startsWith("ssl")) {
                        map.put("tcpErrorCode", exception.getReasonCode());
                        map.put("tcpErrorMessage", exception.toString());
                    }
                }
            }
        }

    }

    /**
     * Starts from code "0" and the exception text. If the cause's message holds JSON with
     * "quicErrorCode", the parsed code replaces the default, and the parsed message does too when
     * it is not empty. Anything thrown here reaches recordConnectLog()'s catch, and that connect
     * log is dropped.
     */
    private void recordQuicException(HashMap<String, Object> map, MqttException exception) {
        map.put("quicErrorCode", "0");
        map.put("quicErrorMessage", exception.toString());
        if (exception.getCause() != null) {
            String quicErrorInfoJson = exception.getCause().getMessage();
            if (quicErrorInfoJson != null && quicErrorInfoJson.contains("quicErrorCode")) {
                QUICNetworkModule.ErrorInfo quicErrorInfo = JSONObject.parseObject(quicErrorInfoJson, QUICNetworkModule.ErrorInfo.class);
                if (quicErrorInfo != null) {
                    map.put("quicErrorCode", quicErrorInfo.errorCode);
                    if (!TextUtils.isEmpty(quicErrorInfo.errorMessage)) {
                        map.put("quicErrorMessage", quicErrorInfo.errorMessage);
                    }
                }
            }
        }

    }

    // Each log kind is sent at most once per connection sequence number.
    private synchronized void sendLog(String key, HashMap<String, Object> map) {
        try {
            // With no log plugin, nothing is sent and no key is recorded, so a later call can
            // still send.
            ITuyaLogPlugin tuyaSmartLog = (ITuyaLogPlugin) PluginManager.service(ITuyaLogPlugin.class);
            if (tuyaSmartLog != null) {
                String logPrefix = "";
                boolean keyIsUsed = false;
                int logType = -1;
                // Maps the key to a type and the type to a prefix. A key not listed leaves the
                // prefix empty: the duplicate check is skipped, and the bare sequence number is
                // still added and the event sent.
                switch (key) {
                    case OLD_CONNECT_SUCCESS_LOG:
                        logType = 3;
                        break;
                    case OLD_CONNECT_ERROR_LOG:
                        logType = 2;
                        break;
                    case CONNECT_SUCCESS_LOG:
                        logType = 0;
                        break;
                    case CONNECT_FAILED_LOG:
                        logType = 1;
                        break;
                    case CONNECT_LOST_LOG:
                        logType = 4;
                        break;
                    default:
                        break;
                }

                switch (logType) {
                    case 0:
                        logPrefix = SUCCESS_LOG_PREFIX;
                        break;
                    case 1:
                        logPrefix = FAIL_LOG_PREFIX;
                        break;
                    case 2:
                        logPrefix = OLD_FAIL_LOG_PREFIX;
                        break;
                    case 3:
                        logPrefix = OLD_SUCCESS_LOG_PREFIX;
                        break;
                    case 4:
                        logPrefix = LOST_LOG_PREFIX;
                }

                if (!TextUtils.isEmpty(logPrefix)) {
                    // For example, a lost event with sequence 7 checks "L_7". A second lost event
                    // with the same sequence is logged as a duplicate and dropped. Because the
                    // method is synchronized, this check and the add below happen together for
                    // this instance.
                    keyIsUsed = this.sentLogKeys.contains(logPrefix + this.sequenceNumber);
                }

                if (keyIsUsed) {
                    L.w(LOG_TAG, "this log " + key + " is duplicate");
                } else {
                    this.sentLogKeys.add(logPrefix + this.sequenceNumber);
                    tuyaSmartLog.event(key, map);
                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void unSubscribe(String topic, OperationCallback callback) {
        this.mqttClient.unSubscribe(topic, callback);
    }

    /**
     * Subscribe and unsubscribe calls pass straight through to the client with their callback.
     */
    @Override
    public void subscribe(String topic, int qos, OperationCallback callback) {
        this.mqttClient.subscribe(topic, qos, callback);
    }

    @Override
    public void subscribe(String[] topicFilter, int[] qos, OperationCallback callback) {
        this.mqttClient.subscribe(topicFilter, qos, callback);
    }

    /**
     * The network listener is registered before the first attempt, so network changes during it
     * are seen.
     */
    @Override
    public void connect() {
        this.networkMonitor.register(this);
        L.d(LOG_TAG, "start connect");
        this.realConnect();
    }

    @Override
    public boolean isRealConnect() {
        return this.mqttClient.isRealConnect();
    }

    /**
     * Goes through the same gate as a lost connection, so nothing happens when the client is
     * connected or an attempt younger than 60 s is running.
     */
    @Override
    public void justConnect() {
        L.d(LOG_TAG, "justConnect");
        this.onConnectionLost();
    }

    /**
     * Closes only the client. The handler, monitor and callbacks stay in place, so a pending
     * message can still call onConnectionLost().
     */
    @Override
    public void justClose() {
        this.mqttClient.close();
    }

    /**
     * Destroys the handler first, then clears the callbacks, unregisters the network monitor and
     * closes the client.
     */
    @Override
    public void close() {
        this.handler.destroy();
        L.d(LOG_TAG, "close");
        if (!this.serverStatusCallbacks.isEmpty()) {
            this.serverStatusCallbacks.clear();
        }

        this.networkMonitor.unregister();
        this.justClose();
    }

    /**
     * Logs with isDelivery false after the client returns the token. A failure in that log is
     * swallowed, and the token is still returned.
     */
    @Override
    public IMqttDeliveryToken publish(String topic, byte[] payload, int qosCode, boolean isDiscard, OperationCallback callback) {
        IMqttDeliveryToken token = this.mqttClient.publish(topic, payload, qosCode, isDiscard, callback);
        if (TuyaSmartNetWork.getMqttPublishLogSwitch()) {
            this.recordPublishMessageLog(false, token);
        }

        return token;
    }

    /**
     * RECONNECT_WHAT calls realConnect() directly, skipping the gate. The two timeout codes go
     * through onConnectionLost(). Returning false lets the Handler's own handleMessage run as
     * well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case RECONNECT_WHAT:
                this.realConnect();
                break;
            case CONNECT_CHECK_WHAT:
            case WAIT_CONNECT_WHAT:
                this.onConnectionLost();
        }

        return false;
    }

    /**
     * Ignores null, and skips a callback that the list already contains by equals().
     */
    @Override
    public void registerMqttCallback(IMqttServerStatusCallback callback) {
        if (callback != null) {
            if (!this.serverStatusCallbacks.contains(callback)) {
                this.serverStatusCallbacks.add(callback);
            }
        }

    }

    @Override
    public void unRegisterMqttCallback(IMqttServerStatusCallback callback) {
        if (callback != null) {
            this.serverStatusCallbacks.remove(callback);
        }

    }

    /**
     * connectBeginTime drives the 60 s staleness check, and connectStartTime drives the logged
     * elapsed times. The begin event is sent straight to the plugin with a null payload, outside
     * sendLog()'s duplicate check.
     */
    @Override
    public void onConnectBegin() {
        this.connectBeginTime = System.currentTimeMillis();
        this.connecting.set(true);
        this.connectStartTime = System.currentTimeMillis();
        ITuyaLogPlugin tuyaSmartLog = (ITuyaLogPlugin) PluginManager.service(ITuyaLogPlugin.class);
        if (tuyaSmartLog != null) {
            tuyaSmartLog.event("015103896e0fee9bf42518e87ecf43f5", null);
        }

    }

    /**
     * Sends the old success log, then notifies every status callback. The connecting flag is
     * cleared in onSuccess(), not here.
     */
    @Override
    public void onConnectSuccess(IMqttToken asyncActionToken) {
        this.oldRecordConnectSuccessLog(asyncActionToken);
        L.d(LOG_TAG, "onConnectSuccess");
        if (!this.serverStatusCallbacks.isEmpty()) {
            Iterator<IMqttServerStatusCallback> iterator = this.serverStatusCallbacks.iterator();

            while (iterator.hasNext()) {
                IMqttServerStatusCallback callback = iterator.next();
                callback.onConnectSuccess();
            }
        }

    }

    /**
     * Sends the old error log with the given code and message, then passes the same pair to every
     * status callback.
     */
    @Override
    public void onConnectError(IMqttToken asyncActionToken, String errorCode, String errorMessage) {
        L.d(LOG_TAG, "onConnectError：" + errorCode + " " + errorMessage);
        this.oldRecordConnectErrorLog(asyncActionToken, errorCode, errorMessage);
        if (!this.serverStatusCallbacks.isEmpty()) {
            Iterator<IMqttServerStatusCallback> iterator = this.serverStatusCallbacks.iterator();

            while (iterator.hasNext()) {
                IMqttServerStatusCallback callback = iterator.next();
                callback.onConnectError(errorCode, errorMessage);
            }
        }

    }

    /**
     * The action succeeded, so the pending background check is removed and a new attempt is no
     * longer blocked.
     */
    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
        this.handler.removeMessages(CONNECT_CHECK_WHAT);
        this.connecting.set(false);
    }

    /**
     * connecting is cleared first, so onConnectionLost() depends only on whether the client is
     * really connected and schedules the next retry.
     */
    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
        this.handler.removeMessages(CONNECT_CHECK_WHAT);
        this.connecting.set(false);
        this.onConnectionLost();
    }

    /**
     * Resets the reconnect backoff only when the network is up, then runs the usual gate so a
     * disconnected client reconnects.
     */
    @Override
    public void deviceStatusOk() {
        L.d(LOG_TAG, "deviceStatusOk");
        if (this.networkMonitor.isNetworkAvailable()) {
            ReconnectPolicy.getInstance().reset();
        }

        this.onConnectionLost();
    }

    @Override
    public void setPublishAndDeliveryCallback(PublishAndDeliveryCallback callback) {
        this.publishCallback = callback;
    }

    /**
     * Uses currentServerUri and sequenceNumber from the latest connect log, so before any connect
     * log the URI parse fails and nothing is sent. These events do not go through sendLog(), so
     * they are never dropped as duplicates. Separate event keys mark delivery and publish.
     */
    private void recordPublishMessageLog(boolean isDelivery, IMqttDeliveryToken deliveryToken) {
        ITuyaLogPlugin tuyaSmartLog = (ITuyaLogPlugin) PluginManager.service(ITuyaLogPlugin.class);
        if (tuyaSmartLog != null) {
            try {
                HashMap<String, Object> map = new HashMap<>();
                URI uri = new URI(this.currentServerUri);
                String scheme = uri.getScheme();
                String address = uri.getHost();
                map.put("ssl", scheme.contains("ssl"));
                map.put("host", address);
                map.put("messageId", deliveryToken.getMessageId());
                map.put("sequenceNumber", this.sequenceNumber);
                if (isDelivery) {
                    tuyaSmartLog.event("babd96e57202036b7c61824cae4f67fd", map);
                } else {
                    tuyaSmartLog.event("19431a2e5aca6854bb2af14164ffbdb6", map);
                }
            } catch (Exception ignore) {
            }
        }

    }
}
