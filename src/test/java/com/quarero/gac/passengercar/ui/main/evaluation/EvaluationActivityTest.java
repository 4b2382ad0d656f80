/*
 * Submits a typed evaluation for an SR order and checks the comment request's order number and
 * content. It also checks that the screen closes with RESULT_OK.
 */
package com.quarero.gac.passengercar.ui.main.evaluation;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ReservationOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {

    @Test
    public void submittingAnEvaluationSendsTheCommentAndClosesWithOk() throws InterruptedException {
        // Points the app at the shared backend, so the comment request is recorded and can be read
        // afterwards.
        StandInAppBackend.use();
        ReservationOrder order = new ReservationOrder();
        order.setNo("SR100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class)
                .putExtra("rl_ReservationOrder", order).putExtra("lob", "SR");
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_evaluation_content)).setText("车很干净");
        activity.findViewById(R.id.btn_evaluation_submit).performClick();

        // The screen finishes only after the submit answer arrives, so the request read below is
        // the completed one.
        StandInAppBackend.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String body = StandInAppBackend.last("tsl/api/app/order/comment/submit").body;
        // The content is expected to be the typed text followed by a comma.
        assertTrue(body, body.contains("\"orderNum\":\"SR100\"") && body.contains("\"content\":\"车很干净,\""));
    }
}
