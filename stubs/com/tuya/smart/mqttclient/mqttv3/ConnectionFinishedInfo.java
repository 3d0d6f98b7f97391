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
    public String a() {
        return serverUri;
    }

    public Metrics b() {
        return metrics;
    }

    /** 0 connected, 1 failed, -1 still running. */
    public int c() {
        return result;
    }

    public MqttException d() {
        return exception;
    }

    public Long e() {
        return sequenceNumber;
    }

    public String f() {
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

        public Long a() {
            return startTime;
        }

        public Long b() {
            return sslStartTime;
        }

        public Long c() {
            return sslEndTime;
        }

        public Long d() {
            return endTime;
        }

        public Long e() {
            return ackStartTime;
        }

        public Long f() {
            return ackEndTime;
        }

        public Long g() {
            return startTime != null && endTime != null ? endTime - startTime : null;
        }
    }
}
