/*
 * Sends log uploads through LogApiClient and checks both what the backend recorded and what
 * reached the callback. Recorder sets a flag on success and keeps the error message; status errors
 * are ignored. The first test reads back the body recorded for the upload path. The second swaps
 * in an empty BackendServer rooted in a temporary folder, expects the missing-data error to reach
 * onError, and then restores the usual backend.
 */
package com.quarero.gac.passengercar.log;

import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.internet.RequestCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogApiClientTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void useBackend() {
        StandInAppBackend.use();
    }

    static class Recorder implements RequestCallback<Object> {
        /**
         * Atomic fields let the test thread see what the callback thread wrote.
         */
        final AtomicBoolean success = new AtomicBoolean();
        final AtomicReference<String> error = new AtomicReference<>();

        @Override
        public void onSuccess(Object data) {
            success.set(true);
        }

        @Override
        public void onStatusError(String errCode, String errorMsg) {
        }

        @Override
        public void onError(String errorMsg) {
            error.set(errorMsg);
        }
    }

    @Test
    public void uploadedLogReachesTheBackendAsAOneKeyJsonBody() throws Exception {
        Recorder recorder = new Recorder();
        new LogApiClient().uploadLog("unlock ok", recorder);
        StandInAppBackend.await(() -> recorder.success.get() || recorder.error.get() != null);
        assertNull(recorder.error.get());
        // The single string argument must arrive as the only value in a one-key JSON object, under
        // "log".
        assertEquals("{\"log\":\"unlock ok\"}", StandInAppBackend.last("tsl/api/app/order/common/addLogBluetooth").body);
    }

    @Test
    public void aPathTheBackendHasNoDataForReachesTheCallersError() throws Exception {
        // A backend that answers nothing, in place of the stand-in with its data.
        BackendServer empty = BackendServer.start(0, folder.newFolder());
        // From here to the finally block, client requests go to the empty server.
        StandInAppBackend.pointAt(empty);
        try {
            Recorder recorder = new Recorder();
            new LogApiClient().uploadLogWithFields("ORDER1", "token", "15", "500", "timeout", "{}", recorder);
            StandInAppBackend.await(() -> recorder.success.get() || recorder.error.get() != null);
            // startsWith, because the error text only has to begin with the missing path.
            assertTrue(recorder.error.get().startsWith("no data for tsl/api/app/order/common/addRealTimeLogBluetooth"));
        } finally {
            // Stops the server and restores the usual backend even when an assertion fails, so
            // later tests are not left pointing at a stopped server.
            empty.stop();
            StandInAppBackend.use();
        }
    }
}
