/*
 * Drives FaceVerifyApi calls against StandInAppBackend and records which ErrorCallback method each
 * call ends in. Recorder keeps the last success value, warning and error in atomic references, so
 * the test thread can read them whatever thread the callback runs on. Each test waits on a
 * condition over those references before it asserts. One test expects a token on success; the
 * other expects a failed envelope to arrive as a warning that carries its code and message.
 */
package com.quarero.gac.passengercar.face;

import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.HasNewBizTokenModel;
import com.quarero.gac.passengercar.internet.ErrorCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FaceVerifyApiTest {

    @Before
    public void useBackend() {
        // Runs before each test, so both calls go to the same backend setup.
        StandInAppBackend.use();
    }

    /** Records what reaches the caller. */
    static class Recorder<T> implements ErrorCallback<T> {
        final AtomicReference<T> data = new AtomicReference<>();
        final AtomicReference<String> warning = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();

        @Override
        public void onSuccess(T t) {
            data.set(t);
        }

        @Override
        public void onWarning(String errorCode, String errorMsg) {
            // Code and message are joined with one space, the form the second test compares
            // against.
            warning.set(errorCode + " " + errorMsg);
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
    public void bizTokenFromTheBackendReachesTheCaller() throws Exception {
        Recorder<HasNewBizTokenModel> recorder = new Recorder<>();
        new FaceVerifyApi().fetchBizToken(recorder);
        // A warning also ends the wait, so either outcome stops it; the assertNull then tells
        // which outcome came.
        StandInAppBackend.await(() -> recorder.data.get() != null || recorder.warning.get() != null);
        assertNull(recorder.warning.get());
        assertEquals("biz-token-1", recorder.data.get().getBiz_token());
    }

    @Test
    public void aFailedEnvelopeReachesTheCallersWarningWithItsCode() throws Exception {
        Recorder<Object> recorder = new Recorder<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("bizToken", "biz-token-1");
        new FaceVerifyApi().submitFaceInfoWithCallback(params, recorder);
        StandInAppBackend.await(() -> recorder.warning.get() != null || recorder.data.get() != null);
        // Expected text is the code "face.10002", one space, then the message, as onWarning builds
        // it.
        assertEquals("face.10002 人脸比对未通过，请重新识别", recorder.warning.get());
    }
}
