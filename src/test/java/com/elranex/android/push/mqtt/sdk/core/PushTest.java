/*
 * Robolectric tests of the MQTT push path. An in-process Moquette broker runs on a free local port
 * around each test. The main test serves a push-bind answer that names that broker, lets the app
 * bind and schedule its guard alarm, and starts ConnectService from the alarm's intent. It then
 * publishes from a plain Paho client until the app broadcasts the arrived message. The second test
 * starts ConnectService directly and checks that each notification it posts has a registered
 * channel.
 */
package com.elranex.android.push.mqtt.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import com.quarero.gac.passengercar.AppControl;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import config.ApiConfig;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Both actions are compared exactly with the broadcasts' actions, so a different string on the
     * sending side makes the wait below run out.
     */
    private static final String ARRIVED = "com.elranex.android.push.mqtt.ACTION_ACTION_MESSAGE_ARRIVED";
    private static final String CONNECTED = "com.elranex.android.push.mqtt.ACTION_CONNECT_SUCCESS";

    private Server broker;
    private int port;

    @Before
    public void startBroker() throws Exception {
        // Binding port 0 lets the system pick a free port. The socket is closed at once so the
        // broker can bind the same number.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(port));
        // Only the TCP listener is used. Anonymous clients are allowed, so Paho connects without
        // credentials, and nothing is persisted, so each broker starts empty.
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(properties));
    }

    @After
    public void stopBroker() {
        // Stopping after each test frees the port. The next test starts a fresh broker on a new
        // port.
        broker.stopServer();
    }

    @Test
    public void pushedMessageReachesTheAppsHandler() throws Exception {
        // the backend's push bind answers with this broker
        File data = Files.createTempDirectory("backend").toFile();
        // The JSON names the local broker and the topic push/device-1. The publish and the
        // assertions below use that same topic.
        File bind = new File(data, "prod/tm/commonpush/pushServer/bind.envelope.json");
        bind.getParentFile().mkdirs();
        Files.write(bind.toPath(), ("{\"host\":\"127.0.0.1\",\"port\":" + port
                + ",\"appkey\":\"appkey\",\"sign\":\"sign\",\"topic\":\"push/device-1\"}").getBytes(StandardCharsets.UTF_8));
        BackendServer backend = BackendServer.start(0, data);
        // ApiConfig.baseUrl is static and shared by the tests in the sandbox, so the old value is
        // kept and put back once the bind is done.
        String baseUrl = ApiConfig.baseUrl;
        ApiConfig.baseUrl = backend.url();

        AppControl app = (AppControl) RuntimeEnvironment.getApplication();
        // The device id equals the device part of the topic in the bind answer.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // the Paho service that MqttAndroidClient binds to
        MqttService mqttService = Robolectric.buildService(MqttService.class).create().get();
        // Registering this binder for MqttService means a bindService call for that component gets
        // this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                mqttService.onBind(new Intent()));
        List<Intent> received = new CopyOnWriteArrayList<>();
        IntentFilter filter = new IntentFilter(ARRIVED);
        filter.addAction(CONNECTED);
        // Adding the package name as a category lets broadcasts that carry it as a category still
        // match the filter.
        filter.addCategory(app.getPackageName());
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);

        // what the privacy agreement starts: bind at the push server, then the guard alarm starts ConnectService
        app.initAppServices();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Polls up to 100 times at 50 ms (about 5 s) until initAppServices has scheduled the guard
        // alarm.
        for (int i = 0; i < 100 && shadowOf(alarmManager).peekNextScheduledAlarm() == null; i++) {
            Thread.sleep(50);
        }
        // A scheduled alarm is taken as the sign that the bind answer has been handled, so the
        // backend is stopped and the old base URL restored.
        backend.stop();
        ApiConfig.baseUrl = baseUrl;
        // The alarm's PendingIntent holds the intent it would fire. Building ConnectService with
        // that intent reproduces the alarm going off.
        Intent scheduled = shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation).getSavedIntent();
        Robolectric.buildService(ConnectService.class, scheduled).create();

        // This client plays the push server, with a fixed client id and in-memory persistence.
        MqttClient server = new MqttClient("tcp://127.0.0.1:" + port, "push-server", new MemoryPersistence());
        server.connect();
        Intent message = null;
        // Up to 200 rounds of 50 ms (about 10 s). Each round runs the main looper so broadcasts
        // are delivered. Every tenth round (i = 9, 19, ...) publishes once anything has arrived,
        // which in practice is the connect broadcast.
        for (int i = 0; i < 200 && message == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (i % 10 == 9 && !received.isEmpty()) {
                // connected: the server pushes until the subscription has reached the broker
                server.publish("push/device-1", "车辆已锁".getBytes(StandardCharsets.UTF_8), 1, false);
            }
            for (Intent intent : received) {
                if (ARRIVED.equals(intent.getAction())) {
                    message = intent;
                }
            }
            Thread.sleep(50);
        }
        server.disconnect();

        assertNotNull(message);
        // The extra is the push SDK's own MqttMessage from this package, not Paho's, read back as
        // a Serializable.
        MqttMessage pushed = (MqttMessage) message.getSerializableExtra("message");
        assertEquals("push/device-1", pushed.getTopic());
        assertEquals("车辆已锁", pushed.getContent());
    }

    /** The guard alarm's start of ConnectService posts no notification that the platform refuses for want of a channel. */
    @Test
    public void startedConnectServicePostsNoNotificationWithoutAChannel() {
        AppControl app = (AppControl) RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ConnectService.class).setAction(ConnectService.ACTION_START_MQTT);
        // startCommand(0, 1) delivers the ACTION_START_MQTT intent with start id 1, as a started
        // service receives it.
        Robolectric.buildService(ConnectService.class, start).create().startCommand(0, 1);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Passes when nothing is posted. Any notification that is posted must name a channel the
        // NotificationManager knows.
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            String channel = posted.getChannelId();
            assertTrue(channel != null && manager.getNotificationChannel(channel) != null);
        }
    }
}
