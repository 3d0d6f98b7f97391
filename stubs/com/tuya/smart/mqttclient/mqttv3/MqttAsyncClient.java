// Stand-in for the MQTT client library's MqttAsyncClient (a fork of Eclipse Paho): hands every call on to Eclipse
// Paho's MqttAsyncClient (in-memory persistence) and keeps, per connection round, the ConnectionFinishedInfo that the
// fork adds (server URI, result, exception, sequence number, start and end time). One TCP/SSL transport, no QUIC.
package com.tuya.smart.mqttclient.mqttv3;

import com.tuya.smart.mqttclient.mqttv3.internal.NetworkModule;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAsyncClient implements IMqttAsyncClient {
    private static long sequence;

    private final org.eclipse.paho.client.mqttv3.MqttAsyncClient client;
    private final String serverUri;
    private volatile ConnectionFinishedInfo finishedInfo;
    private final NetworkModule networkModule = new NetworkModule() {
        @Override
        public ConnectionFinishedInfo getConnectionFinishedInfo() {
            return finishedInfo;
        }
    };

    public MqttAsyncClient(String serverUri, String clientId) throws MqttException {
        this.serverUri = serverUri;
        client = new org.eclipse.paho.client.mqttv3.MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
        // Publishes made while disconnected wait for the next connection
        DisconnectedBufferOptions bufferOptions = new DisconnectedBufferOptions();
        bufferOptions.setBufferEnabled(true);
        client.setBufferOpts(bufferOptions);
    }

    public void setCallback(final MqttCallbackExtended callback) {
        client.setCallback(new org.eclipse.paho.client.mqttv3.MqttCallbackExtended() {
            private String lastServerUri;

            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                boolean changed = lastServerUri != null && !lastServerUri.equals(serverURI);
                lastServerUri = serverURI;
                callback.connectComplete(reconnect, changed, new MqttToken(MqttAsyncClient.this, null));
            }

            @Override
            public void connectionLost(Throwable cause) {
                callback.connectionLost(cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                callback.messageArrived(topic, message);
            }

            @Override
            public void deliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {
                callback.deliveryComplete(new MqttToken(MqttAsyncClient.this, token));
            }
        });
    }

    /**
     * Starts a connection round; its ConnectionFinishedInfo is complete before the listener is called. A round that
     * cannot start (already connected or connecting) fails at once through the listener.
     */
    public IMqttToken connect(MqttConnectOptions options, final IMqttActionListener listener) {
        final ConnectionFinishedInfo info;
        synchronized (MqttAsyncClient.class) {
            info = new ConnectionFinishedInfo(serverUri, ++sequence);
        }
        info.metrics.startTime = System.currentTimeMillis();
        finishedInfo = info;
        try {
            return new MqttToken(this, client.connect(options, null, new org.eclipse.paho.client.mqttv3.IMqttActionListener() {
                @Override
                public void onSuccess(org.eclipse.paho.client.mqttv3.IMqttToken token) {
                    info.metrics.endTime = System.currentTimeMillis();
                    info.result = 0;
                    info.connectMessage = "connected, session present: " + token.getSessionPresent();
                    listener.onSuccess(new MqttToken(MqttAsyncClient.this, token));
                }

                @Override
                public void onFailure(org.eclipse.paho.client.mqttv3.IMqttToken token, Throwable exception) {
                    info.metrics.endTime = System.currentTimeMillis();
                    info.result = 1;
                    info.exception = toMqttException(exception);
                    info.connectMessage = String.valueOf(exception);
                    listener.onFailure(new MqttToken(MqttAsyncClient.this, token), info.exception);
                }
            }));
        } catch (MqttException e) {
            info.metrics.endTime = System.currentTimeMillis();
            info.result = 1;
            info.exception = toMqttException(e);
            info.connectMessage = String.valueOf(e);
            MqttToken token = new MqttToken(this, null);
            listener.onFailure(token, info.exception);
            return token;
        }
    }

    public IMqttToken subscribe(String[] topics, int[] qos, IMqttActionListener listener) throws MqttException {
        return new MqttToken(this, client.subscribe(topics, qos, null, wrap(listener)));
    }

    public IMqttToken unsubscribe(String topic, IMqttActionListener listener) throws MqttException {
        return new MqttToken(this, client.unsubscribe(topic, null, wrap(listener)));
    }

    public IMqttDeliveryToken publish(String topic, byte[] payload, int qos, boolean retained, IMqttActionListener listener) throws MqttException {
        return new MqttToken(this, client.publish(topic, payload, qos, retained, null, wrap(listener)));
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void disconnect() throws MqttException {
        client.disconnect();
    }

    @Override
    public ConnectionFinishedInfo getConnectionFinishedInfo() {
        return finishedInfo;
    }

    @Override
    public String getCurrentServerURI() {
        return client.getCurrentServerURI();
    }

    @Override
    public NetworkModule[] getNetworkModules() {
        return new NetworkModule[]{networkModule};
    }

    private org.eclipse.paho.client.mqttv3.IMqttActionListener wrap(final IMqttActionListener listener) {
        return new org.eclipse.paho.client.mqttv3.IMqttActionListener() {
            @Override
            public void onSuccess(org.eclipse.paho.client.mqttv3.IMqttToken token) {
                listener.onSuccess(new MqttToken(MqttAsyncClient.this, token));
            }

            @Override
            public void onFailure(org.eclipse.paho.client.mqttv3.IMqttToken token, Throwable exception) {
                listener.onFailure(new MqttToken(MqttAsyncClient.this, token), toMqttException(exception));
            }
        };
    }

    private static MqttException toMqttException(Throwable e) {
        return e instanceof MqttException ? (MqttException) e : new MqttException(e);
    }
}
