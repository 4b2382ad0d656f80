/*
 * Checks that a tap on the bottom bar's whistle button, with Bluetooth on and a key held on the
 * server, makes the app call the server's drivingData endpoint. The test starts a BackendServer on
 * a copy of the StandInAppBackend data in a temporary folder and points the app at it. It changes
 * the server's answer by writing a file into that copy. tearDown stops the server, resets the HTTP
 * client and switches back to the default StandInAppBackend, so none of this carries into the next
 * test.
 */
package com.quarero.gac.passengercar.test;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.brivotro.lease.activity.TextActivity;
import com.brivotro.lease.http.HttpRequestClient;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TRL_BottomBtnViewLayoutTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;

    @After
    public void tearDown() {
        backend.stop();
        HttpRequestClient.reset();
        StandInAppBackend.use();
    }

    @Test
    public void whistleWithBluetoothOnAndAKeyAsksForTheCarsPosition() throws Exception {
        // The copy lives in this test's temporary folder, so the file written below changes only
        // this server's answers.
        Path data = StandInAppBackend.copyOfData(folder.getRoot());
        backend = BackendServer.start(0, data.toFile());
        StandInAppBackend.pointAt(backend);
        HttpRequestClient.reset();
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        // Waits for the activity's own key request and lets its answer be handled before the
        // stored answer is rewritten, so that request cannot pick up the new key.
        StandInAppBackend.await(() -> StandInAppBackend.last(backend, "interfaces/getAuthKey") != null);
        StandInAppBackend.settle();
        // From here on the server holds a key for the user, and the phone's Bluetooth is on.
        Files.write(data.resolve("interfaces/getAuthKey.envelope.json"), "{\"status\":\"SUCCEED\",\"result\":\"GAC-KEY-1\"}".getBytes());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TRL_BottomBtnViewLayout bar = new TRL_BottomBtnViewLayout(activity);
        bar.setParameter("1090895", "LFV2A23C4J3032935", "011181128161642077");

        // The test passes only once the server has recorded a drivingData request after this tap.
        bar.findViewById(R.id.whistle_btn).performClick();

        // The car is not connected over Bluetooth yet, so the command goes to the server.
        StandInAppBackend.await(() -> StandInAppBackend.last(backend, "interfaces/drivingData") != null);
    }
}
