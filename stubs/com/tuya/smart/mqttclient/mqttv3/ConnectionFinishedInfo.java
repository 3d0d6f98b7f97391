// Stand-in for the MQTT client library's ConnectionFinishedInfo: how one connection round to one server ended.
package com.tuya.smart.mqttclient.mqttv3;

import org.eclipse.paho.client.mqttv3.MqttException;

public class ConnectionFinishedInfo {
    String serverUri;
    Metrics metrics = new Metrics();
    int result = -1;
    MqttException exception;
    Long sequenceNumber;
    String connectMessage;

    ConnectionFinishedInfo(String serverUri, long sequenceNumber) {
        this.serverUri = serverUri;
        this.sequenceNumber = sequenceNumber;
    }

    /** Server URI of the round. */
    public String getServerUri() {
        return serverUri;
    }

    public Metrics getMetrics() {
        return metrics;
    }

    /** 0 connected, 1 failed, -1 still running. */
    public int getResult() {
        return result;
    }

    public MqttException getException() {
        return exception;
    }

    public Long getSequenceNumber() {
        return sequenceNumber;
    }

    public String getConnectMessage() {
        return connectMessage;
    }

    /** Times in ms of the round; a value stays null when the transport does not measure it. */
    public static class Metrics {
        Long startTime;
        Long sslStartTime;
        Long sslEndTime;
        Long endTime;
        Long ackStartTime;
        Long ackEndTime;

        public Long getStartTime() {
            return startTime;
        }

        public Long getSslStartTime() {
            return sslStartTime;
        }

        public Long getSslEndTime() {
            return sslEndTime;
        }

        public Long getEndTime() {
            return endTime;
        }

        public Long getAckStartTime() {
            return ackStartTime;
        }

        public Long getAckEndTime() {
            return ackEndTime;
        }

        public Long getTotalTime() {
            return startTime != null && endTime != null ? endTime - startTime : null;
        }
    }
}
