package com.brivotro.statistices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brivotro.statistices.vo.AppTracker;
import com.brivotro.statistices.vo.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatisticsSdkTest {
    private BackendServer backend;
    /**
     * Holds the property value from before setUp, so tearDown can put it back or clear it.
     */
    private String backendUrl;

    @Before
    public void setUp() throws Exception {
        backendUrl = System.getProperty("backend.url");
        backend = BackendServer.start();
        System.setProperty("backend.url", backend.url());
        // the store is opened once per sandbox: an earlier test's signed-in user may be in it
        com.brivotro.statistices.util.StatisticsUtils.getPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    @After
    public void tearDown() {
        if (backendUrl == null) {
            System.clearProperty("backend.url");
        } else {
            System.setProperty("backend.url", backendUrl);
        }
        backend.stop();
    }

    @Test
    public void trackedEventIsPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StatisticsSdk.init(app, "statistics-app", "1.0", StatisticsSdk.envPro, false);
        AtomicReference<ArrayList<EventTracker>> uploaded = new AtomicReference<>();
        StatisticsSdk.setEventListener((list, json) -> uploaded.set(list));

        // 0 is the return value the test treats as the event being accepted into storage.
        assertEquals(0, StatisticsSdk.trackEvent(app, "home", "unlock", "1", "u1"));
        StatisticsSdk.uploadStatisticsOnNetChange(app, true);
        // Up to 100 rounds of 50 ms, about 5 s, idling the main looper so that the listener's
        // callback can run.
        for (int i = 0; i < 100 && uploaded.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertNotNull(uploaded.get());
        BackendServer.Request post = null;
        // The last request to the event endpoint is kept.
        for (BackendServer.Request r : backend.requests()) {
            if (r.path.equals("track/tracker/appEventTracker")) {
                post = r;
            }
        }
        assertNotNull(post);
        // The posted body is the JSON array of stored events; exactly one must be in it.
        JSONArray events = new JSONArray(post.body);
        assertEquals(1, events.length());
        assertEquals("unlock", events.getJSONObject(0).getString("eventName"));
        assertEquals("statistics-app", events.getJSONObject(0).getString("idApp"));
        // the posted events leave the store
        List<?> left = (List<?>) com.brivotro.statistices.util.RDSPFObjectUtil.getObject(
                com.brivotro.statistices.util.StatisticsUtils.getPreferences(app), "event");
        assertTrue(left.isEmpty());
    }

    @Test
    public void eventsOfAFailedUploadStayStoredForTheNextOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // no server answers at the statistics address: the post fails
        int closedPort;
        // Binding to port 0 gets a free port, and the socket is closed at once, so nothing listens
        // there when the SDK posts.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("backend.url", "http://127.0.0.1:" + closedPort + "/");
        StatisticsSdk.init(app, "statistics-app", "1.0", StatisticsSdk.envPro, false);

        assertEquals(0, StatisticsSdk.trackEvent(app, "home", "unlock", "1", "u1"));
        StatisticsSdk.uploadStatisticsOnNetChange(app, true);
        List<?> left = null;
        // Polls until the stored event list is readable and non-empty; it stays null until an
        // "event" entry exists.
        for (int i = 0; i < 100 && (left == null || left.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            left = (List<?>) com.brivotro.statistices.util.RDSPFObjectUtil.getObject(
                    com.brivotro.statistices.util.StatisticsUtils.getPreferences(app), "event");
        }

        assertEquals(1, left.size());
        assertEquals("unlock", ((EventTracker) left.get(0)).getEventName());
    }

    @Test
    public void signedInPageRecordIsPostedWithTheLocatedIp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared first, so the loop below sees the value that init sets.
        StatisticsSdk.ipInfo = null;
        // MainActivity's key, which is also the AES key of the user info
        StatisticsSdk.init(app, "YOUR_STAT_APPKEY", "1.0", StatisticsSdk.envPro, false);
        for (int i = 0; i < 100 && StatisticsSdk.ipInfo == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        StatisticsSdk.saveUserInfo(app, "10001", "张三", "13800000000", "", "");
        StatisticsSdk.trackPage(app, "我的钱包", "2", "1.0", "10001", "", true);
        assertEquals(0, StatisticsSdk.trackPage(app, "我的钱包", "2", "1.0", "10001", "", false));
        AtomicReference<ArrayList<AppTracker>> uploaded = new AtomicReference<>();
        StatisticsSdk.setAppListener((list, json) -> uploaded.set(list));
        StatisticsSdk.uploadStatisticsOnNetChange(app, true);
        for (int i = 0; i < 100 && uploaded.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertNotNull(uploaded.get());
        String posted = null;
        for (BackendServer.Request r : backend.requests()) {
            if (r.path.equals("track/tracker/appTracker")) {
                posted = r.body;
            }
        }
        // The first record of the posted array is checked field by field.
        JSONObject page = new JSONArray(posted).getJSONObject(0);
        assertEquals("我的钱包", page.getString("appHref"));
        assertEquals("10001", page.getString("idUser"));
        assertTrue(page.getString("userinfo").length() > 0);
        assertEquals("127.0.0.1", page.getString("deviceIp"));
    }

    @Test
    public void quotedEventNameKeepsItsBatchJson() throws Exception {
        EventTracker event = new EventTracker();
        // The embedded double quotes must be escaped when the batch is converted, or the name
        // would not read back unchanged.
        event.setEventName("\"会员\"专区");
        ArrayList<EventTracker> batch = new ArrayList<>();
        batch.add(event);

        JSONArray json = com.brivotro.statistices.util.Object2Json.Object2Json(batch);

        assertNotNull(json);
        assertEquals("\"会员\"专区", json.getJSONObject(0).getString("eventName"));
    }
}
