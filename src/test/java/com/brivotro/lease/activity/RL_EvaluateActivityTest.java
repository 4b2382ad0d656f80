package com.brivotro.lease.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.brivotro.lease.R;
import com.brivotro.lease.http.HttpRequestClient;
import com.quarero.gac.passengercar.bean.ReservationOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RL_EvaluateActivityTest {
    private BackendServer backend;
    /**
     * Captured when the instance is built, before setUp replaces it, so tearDown can restore it or
     * clear it.
     */
    private final String previousBackendUrl = System.getProperty("backend.url");

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty("backend.url", backend.url());
        HttpRequestClient.reset();
    }

    @After
    public void tearDown() {
        backend.stop();
        HttpRequestClient.reset();
        if (previousBackendUrl == null) {
            System.clearProperty("backend.url");
        } else {
            System.setProperty("backend.url", previousBackendUrl);
        }
    }

    @Test
    public void aPhotoPickLeftWithoutAPhotoStillLetsTheReviewBeSent() throws Exception {
        ReservationOrder order = new ReservationOrder();
        // The same order number must come back as orderNumbers in the posted form body.
        order.setNo("DD2018032303170662439");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RL_EvaluateActivity.class)
                .putExtra("rl_ReservationOrder", order).putExtra("aid", "102880");
        RL_EvaluateActivity activity = Robolectric.buildActivity(RL_EvaluateActivity.class, intent).setup().get();

        // The picker opens and is left without a photo: no result comes back.
        activity.findViewById(R.id.picture_one_img).performClick();
        activity.findViewById(R.id.submit_text_btn).performClick();
        // The dialog raised by the submit tap is the latest one; the test closes it before waiting
        // for the screen to finish.
        Dialog shareTip = ShadowDialog.getLatestDialog();
        shareTip.findViewById(R.id.close).performClick();

        // Up to 200 rounds of 25 ms. Each round idles the main looper so that the backend answer
        // can be handled and the activity can finish; the loop stops as soon as isFinishing is
        // true.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("the review was accepted and the screen closed", activity.isFinishing());
        // The last recorded request must be the review upload, so nothing after it went to the
        // backend.
        BackendServer.Request request = backend.requests().get(backend.requests().size() - 1);
        assertEquals("interfaces/saveMobilityEvaluate", request.path);
        assertTrue(request.body, request.body.contains("orderNumbers=DD2018032303170662439"));
    }
}
