package com.tuya.sdk.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tuya.sdk.mqttmanager.bean.MqttConfigBean;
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

/** MqttManager against an in-JVM Moquette broker on loopback. */
@RunWith(RobolectricTestRunner.class)
public class MqttManagerTest {
    private Server broker;
    private int port;
    private MqttManager manager;

    private final BlockingQueue<String> status = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        startBroker();
        MqttConfigBean config = new MqttConfigBean();
        config.setServerUri("tcp://127.0.0.1:" + port);
        config.setClientId("tv-test");
        config.setUserName("user");
        config.setPassword("secret");
        manager = new MqttManager(RuntimeEnvironment.getApplication(), new MqttConnectionOptions(), config,
                null, 0, new MqttCertConfig(), (topic, message) -> events.add(topic + "=" + new String(message.getPayload())));
        manager.registerMqttCallback(new IMqttServerStatusCallback() {
            @Override
            public void onConnectSuccess() {
                status.add("connected");
            }

            @Override
            public void onConnectError(String code, String error) {
                status.add("error " + code);
            }
        });
        manager.setPublishAndDeliveryCallback((clientId, messageId) -> events.add("delivered " + clientId));
    }

    @After
    public void tearDown() {
        manager.close();
        broker.stopServer();
    }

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

    @Test
    public void connectsSubscribesPublishesAndReconnectsAfterBrokerRestart() throws Exception {
        manager.connect();
        assertEquals("connected", status.poll(10, TimeUnit.SECONDS));
        assertTrue(manager.isRealConnect());

        BlockingQueue<String> ops = new LinkedBlockingQueue<>();
        OperationCallback callback = new OperationCallback() {
            @Override
            public void onSuccess() {
                ops.add("ok");
            }

            @Override
            public void onError(String code, String error) {
                ops.add("error " + code);
            }
        };
        manager.subscribe("smart/mb/in/dev1", 1, callback);
        assertEquals("ok", ops.poll(10, TimeUnit.SECONDS));
        manager.publish("smart/mb/in/dev1", "{\"1\":true}".getBytes(), 1, false, callback);
        assertEquals("ok", ops.poll(10, TimeUnit.SECONDS));
        String first = events.poll(10, TimeUnit.SECONDS);
        String second = events.poll(10, TimeUnit.SECONDS);
        assertTrue(first + " " + second, "smart/mb/in/dev1={\"1\":true}".equals(first) || "smart/mb/in/dev1={\"1\":true}".equals(second));
        assertTrue(first + " " + second, "delivered tv-test".equals(first) || "delivered tv-test".equals(second));

        broker.stopServer();
        assertEquals("error F004", status.poll(10, TimeUnit.SECONDS));
        startBroker();
        // the reconnect waits on the main looper for the policy's delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertEquals("connected", status.poll(10, TimeUnit.SECONDS));
        assertTrue(manager.isRealConnect());
    }
}
