package com.brivotro.lease.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brivotro.lease.R;
import com.brivotro.lease.http.HttpRequestClient;
import com.brivotro.lease.view.RL_WhistleLightViewLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;
    private final String previousBackendUrl = System.getProperty("backend.url");

    /**
     * backend stays null if a test fails before startBackend creates it, so the stop is guarded.
     */
    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
        HttpRequestClient.reset();
        if (previousBackendUrl == null) {
            System.clearProperty("backend.url");
        } else {
            System.setProperty("backend.url", previousBackendUrl);
        }
    }

    /** Starts the backend stand-in (on a copy of its data when an answer is to be replaced). */
    private void startBackend(String path, String answer) throws Exception {
        // Without a replacement answer, the default data directory is used as it is. Otherwise its
        // interfaces are copied into a temporary folder, so writing the replacement never touches
        // the default files.
        File data = BackendServer.defaultDataDir();
        if (answer != null) {
            data = folder.newFolder("data");
            File interfaces = new File(data, "interfaces");
            interfaces.mkdirs();
            for (File file : new File(BackendServer.defaultDataDir(), "interfaces").listFiles()) {
                Files.copy(file.toPath(), new File(interfaces, file.getName()).toPath());
            }
            // The path names the file: "interfaces/controlCar" becomes
            // data/interfaces/controlCar.envelope.json. It is written after the copy, so it takes
            // the place of a copied file of the same name.
            Files.write(new File(data, path + ".envelope.json").toPath(), answer.getBytes(StandardCharsets.UTF_8));
        }
        backend = BackendServer.start(0, data);
        System.setProperty("backend.url", backend.url());
        HttpRequestClient.reset();
    }

    /** The phone's last GPS fix, with location granted. */
    private void phoneAt(double longitude, double latitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted and the GPS provider is enabled, so the screen can
        // read this fix as the last known location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(longitude);
        here.setLatitude(latitude);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private BackendServer.Request waitFor(String path) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 s. Each round idles the main looper and then returns
        // the first recorded request with that path.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (BackendServer.Request request : backend.requests()) {
                if (request.path.equals(path)) {
                    return request;
                }
            }
            Thread.sleep(25);
        }
        return null;
    }

    /**
     * Up to 100 rounds of 25 ms. A text counts only once the latest dialog is showing and contains
     * the given view id.
     */
    private String shownTip(int textId) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.findViewById(textId) != null) {
                return ((TextView) latest.findViewById(textId)).getText().toString();
            }
            Thread.sleep(25);
        }
        return null;
    }

    private void clickUnlock() throws InterruptedException {
        // The test waits for getAuthKey before clicking, so the screen has already had the key
        // answer when unlock is pressed.
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        // The stand-in holds no Bluetooth key for this user ("no auth"), so the bar uses the cloud.
        assertNotNull(waitFor("interfaces/getAuthKey"));
        activity.findViewById(R.id.rl_control_car_layout).findViewById(R.id.unlock_btn).performClick();
    }

    @Test
    public void unlockWithoutBluetoothKeyGoesOverHttpAndShowsTheBackendsAnswer() throws Exception {
        startBackend(null, null);
        // This fix is the one the unlock tests expect to be within range of the car.
        phoneAt(116.387300, 39.922520);

        clickUnlock();

        BackendServer.Request control = waitFor("interfaces/controlCar");
        assertNotNull("unlock reached the backend", control);
        assertTrue(control.body, control.body.contains("type=06"));
        assertTrue(control.body, control.body.contains("vin=LFV2A23C4J3032935"));
        // The signature travels in the query string, while the command fields travel in the form
        // body.
        assertTrue(control.query, control.query.startsWith("sign="));
        assertEquals("网络开锁中", shownTip(R.id.text_view));
    }

    @Test
    public void keyRefusedWithoutAMessageIsAskedForAgainAfterThreeSeconds() throws Exception {
        // A FAILED status with a null result and no message is the refusal that should be retried.
        startBackend("interfaces/getAuthKey", "{\"status\":\"FAILED\",\"result\":null}");
        Robolectric.buildActivity(TextActivity.class).setup();
        assertNotNull(waitFor("interfaces/getAuthKey"));

        // Each round moves the looper clock 500 ms, so a request retried after 3 s shows up after
        // about six rounds. asked is recounted from zero each round, and the loop stops at 2.
        int asked = 0;
        for (int i = 0; i < 100 && asked < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
            asked = 0;
            for (BackendServer.Request request : backend.requests()) {
                if (request.path.equals("interfaces/getAuthKey")) {
                    asked++;
                }
            }
        }
        assertEquals(2, asked);
    }

    @Test
    public void unlockRefusedByTheBackendShowsTheFailure() throws Exception {
        startBackend("interfaces/controlCar", "{\"status\":\"FAILED\",\"message\":\"车辆离线\"}");
        phoneAt(116.387300, 39.922520);

        clickUnlock();

        assertNotNull(waitFor("interfaces/controlCar"));
        assertEquals("网络开锁失败", shownTip(R.id.text_view));
    }

    @Test
    public void unlockFartherThanFiftyMetresFromTheCarSendsNoCommand() throws Exception {
        startBackend(null, null);
        // Longitude is 0.01° east of the near case. At about 39.92° N that is 0.01 × 111 320 m ×
        // cos 39.92° ≈ 853 m, well past 50 m.
        phoneAt(116.397300, 39.922520);

        clickUnlock();

        assertNotNull(waitFor("interfaces/drivingData"));
        assertEquals("距离太远请离近再试！", shownTip(R.id.toast_text));
        // A null after the full 5 s of polling shows that no controlCar request was made.
        assertNull(waitFor("interfaces/controlCar"));
    }

    @Test
    public void returnCarChecksTheCarAtTheBackendAndClosesWhenItPasses() throws Exception {
        startBackend(null, null);
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        assertNotNull(waitFor("interfaces/getAuthKey"));

        activity.findViewById(R.id.return_car_btn).performClick();
        // The dialog is captured right after the tap, as the one raised by the return button.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(waitFor("interfaces/checkCar"));
        // The car state is read 3 s after the check was accepted.
        BackendServer.Request state = null;
        // Each round moves the looper clock 500 ms, so the 3 s delay passes within about six
        // rounds; the last matching request is kept.
        for (int i = 0; i < 100 && state == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
            for (BackendServer.Request request : backend.requests()) {
                if (request.path.equals("interfaces/getCheckCarCode")) {
                    state = request;
                }
            }
        }
        assertNotNull(state);
        assertTrue(state.query, state.query.contains("vin=LFH1I70FLC2670190"));
        View waiting = tip.findViewById(R.id.center_prompt_text);
        // The prompt disappears once the check result has been handled; the loop waits up to 200
        // rounds of 25 ms for it to leave VISIBLE.
        for (int i = 0; i < 200 && waiting.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("the car passed every check", View.GONE, waiting.getVisibility());
        assertTrue(tip.isShowing());

        // Passed: the tip counts down 3 s and hands back its result to the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four seconds of looper time covers the 3 s countdown with a second to spare.
        assertFalse(tip.isShowing());
    }

    @Test
    public void timeGivenToTheWhistleBarIsShown() throws Exception {
        startBackend(null, null);
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        assertNotNull(waitFor("interfaces/getAuthKey"));
        RL_WhistleLightViewLayout bar = activity.findViewById(R.id.rl_time_layout);

        // The time text is set on the bar directly, without any backend call.
        bar.SetTimeView("00:14:59");

        assertEquals("00:14:59", ((TextView) bar.findViewById(R.id.time_text1)).getText().toString());
    }
}
