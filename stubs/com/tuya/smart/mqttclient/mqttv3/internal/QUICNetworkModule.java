// Stand-in for the MQTT client library's QUIC transport: only its error info, parsed from a JSON message. No QUIC
// transport exists here, so nothing produces such a message.
package com.tuya.smart.mqttclient.mqttv3.internal;

import com.alibaba.fastjson.annotation.JSONField;

public class QUICNetworkModule {

    public static class ErrorInfo {
        @JSONField(name = "quicErrorCode")
        public int errorCode;
        @JSONField(name = "quicErrorMessage")
        public String errorMessage;
        /** 1 when the client closed the connection. */
        @JSONField(name = "closeFrom")
        public int closeFrom;
    }
}
