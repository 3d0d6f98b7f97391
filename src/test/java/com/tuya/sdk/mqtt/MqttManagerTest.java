/*
 * Runs the app's MQTT stack against a real Moquette broker in the same JVM. setUp picks a free
 * loopback port and starts the broker on it. It then stops any running service and loads user and
 * mqtt data into StandInCloud, so MqttServiceStarter.start connects there with a client id built
 * from the prefix and the uid. The single test uses a Paho client acting as the device to check
 * subscribe, publish, delivery and inbound messages. It then reads the connection log from LogDao,
 * and finally stops and restarts the broker to see the error and the delayed reconnect. tearDown
 * stops the service before it resets the data and stops the broker.
 */
package com.tuya.sdk.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.encrypteddb.bean.LogBean;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.interior.mqtt.IMqttServerStatusCallback;

import io.moquette.broker.Server;
import io.moquette.broker.config.IConfig;
import io.moquette.broker.config.MemoryConfig;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.LogDao;

/** The app's MQTT connection against an in-JVM Moquette broker on loopback, its address from the cloud data. */
@RunWith(RobolectricTestRunner.class)
public class MqttManagerTest {
    /**
     * Replaced by every startBroker call. The port stays fixed for the whole test, so the
     * restarted broker listens where the client reconnects.
     */
    private Server broker;
    private int port;
    private MqttService mqtt;

    /**
     * Collects connection status events in arrival order, filled from MQTT callback threads. The
     * blocking queue lets the test wait with a timeout.
     */
    private final BlockingQueue<String> status = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        // Binding port 0 lets the OS choose a free port. The socket closes at once so the broker
        // can bind that port.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        startBroker();
        // the logged-in user's data, with this test's broker
        MqttServiceStarter.stop();
        StandInCloud.get().load("{\"user\": {\"uid\": \"u-1\", \"sid\": \"s-1\"},"
                + " \"mqtt\": {\"broker\": \"tcp://127.0.0.1:" + port + "\", \"clientIdPrefix\": \"tv-\"}}");
        // Clearing the event log means the connection log found later belongs to this test.
        LogDao.clear();
    }

    @After
    public void tearDown() {
        MqttServiceStarter.stop();
        StandInCloud.reset();
        broker.stopServer();
    }

    /**
     * Configures loopback only, plain TCP with no websocket, anonymous clients, no persistence and
     * no telemetry. The restart calls this again with the same port.
     */
    private void startBroker() throws Exception {
        Properties props = new Properties();
        props.setProperty(IConfig.HOST_PROPERTY_NAME, "127.0.0.1");
        props.setProperty(IConfig.PORT_PROPERTY_NAME, String.valueOf(port));
        props.setProperty(IConfig.WEB_SOCKET_PORT_PROPERTY_NAME, "disabled");
        props.setProperty(IConfig.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
        props.setProperty(IConfig.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        props.setProperty(IConfig.ENABLE_TELEMETRY_NAME, "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(props));
    }

    /**
     * Polls isRealConnect every 100 ms for up to about 10 s, and fails the test if the connection
     * never comes up.
     */
    private static void awaitConnected(MqttService mqtt) throws InterruptedException {
        for (int i = 0; i < 100 && !mqtt.isRealConnect(); i++) {
            Thread.sleep(100);
        }
        assertTrue(mqtt.isRealConnect());
    }

    @Test
    public void connectsSubscribesPublishesAndReconnectsAfterBrokerRestart() throws Exception {
        mqtt = MqttServiceStarter.start(RuntimeEnvironment.getApplication());
        awaitConnected(mqtt);
        // The status callback is registered after the first connect, so it only sees the later
        // drop and reconnect.
        mqtt.registerMqttCallback(new IMqttServerStatusCallback() {
            @Override
            public void onConnectSuccess() {
                status.add("connected");
            }

            @Override
            public void onConnectError(String code, String error) {
                status.add("error " + code);
            }
        });
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        // Delivery notices and operation results share one queue, so the checks below see their
        // relative order.
        mqtt.setPublishAndDeliveryCallback((clientId, messageId) -> events.add("delivered " + clientId));
        OperationCallback callback = new OperationCallback() {
            @Override
            public void onSuccess() {
                events.add("ok");
            }

            @Override
            public void onError(String code, String error) {
                events.add("error " + code);
            }
        };
        // a second client of the broker sees what the app publishes and sends what the app subscribed to
        org.eclipse.paho.client.mqttv3.MqttClient device = new org.eclipse.paho.client.mqttv3.MqttClient(
                "tcp://127.0.0.1:" + port, "dev1", new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
        device.connect();
        BlockingQueue<String> atDevice = new LinkedBlockingQueue<>();
        device.subscribe("smart/mb/in/dev1", 1, (topic, message) -> atDevice.add(new String(message.getPayload())));

        mqtt.subscribe("smart/mb/out/dev1", 1, callback);
        // The subscription is confirmed through the callback before publishing, so the broker
        // already has it in place.
        assertEquals("ok", events.poll(10, TimeUnit.SECONDS));
        mqtt.publish("smart/mb/in/dev1", "{\"1\":true}".getBytes(), 1, false, callback);
        assertEquals("{\"1\":true}", atDevice.poll(10, TimeUnit.SECONDS));
        // The publish's success callback and its delivery notice may arrive in either order, and
        // the check accepts both orders. The delivery must name tv-u-1, which is the prefix tv-
        // followed by the uid u-1.
        String first = events.poll(10, TimeUnit.SECONDS);
        String second = events.poll(10, TimeUnit.SECONDS);
        assertTrue(first + ", " + second, "ok".equals(first) ? "delivered tv-u-1".equals(second) : "delivered tv-u-1".equals(first));
        device.publish("smart/mb/out/dev1", "{\"2\":50}".getBytes(), 1, false);
        device.disconnect();
        device.close();
        // the app's message listener got the device's message
        boolean received = false;
        // The inbound message is only visible as a log line under the tag MqttServiceStarter. So
        // the log is rescanned every 100 ms for up to about 10 s.
        for (int i = 0; i < 100 && !received; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MqttServiceStarter")) {
                received |= item.msg.equals("message on smart/mb/out/dev1: {\"2\":50}");
            }
            Thread.sleep(received ? 0 : 100);
        }
        assertTrue(received);
        // the connection's success log went through the log plugin into the event log
        boolean logged = false;
        // Every stored log is a JSON object. The wanted entry has MqttManager.CONNECT_SUCCESS_LOG
        // as its eventTag and the same client id in its data.
        for (LogBean bean : LogDao.queryPage(0, 1000)) {
            JSONObject row = JSON.parseObject(bean.getLog());
            logged |= MqttManager.CONNECT_SUCCESS_LOG.equals(row.getString("eventTag"))
                    && "tv-u-1".equals(row.getJSONObject("data").getString("clientId"));
        }
        assertTrue(logged);

        status.clear();
        broker.stopServer();
        // Losing the broker is reported through onConnectError with code F004.
        assertEquals("error F004", status.poll(10, TimeUnit.SECONDS));
        startBroker();
        // the reconnect waits on the main looper for the policy's delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertEquals("connected", status.poll(10, TimeUnit.SECONDS));
        assertTrue(mqtt.isRealConnect());
    }
}
