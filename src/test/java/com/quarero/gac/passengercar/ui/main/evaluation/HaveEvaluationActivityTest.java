package com.quarero.gac.passengercar.ui.main.evaluation;

import android.content.Intent;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HaveEvaluationActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Test
    public void anEvaluatedTripShowsItsEvaluation() throws InterruptedException {
        ReservationOrder order = new ReservationOrder();
        order.setNo("TS202612160001");
        order.setBusinessType(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaveEvaluationActivity.class)
                .putExtra("rl_ReservationOrder", order).putExtra("lob", "TS");
        HaveEvaluationActivity activity = Robolectric.buildActivity(HaveEvaluationActivity.class, intent).setup().get();

        TextView content = activity.findViewById(R.id.content_edit_text);
        StandInAppBackend.await(() -> "车很赞,车很干净".contentEquals(content.getText()));
        String query = StandInAppBackend.last("tsl/api/app/order/comment/query").query;
        assertTrue(query, query.contains("no=TS202612160001") && query.contains("lob=TS"));
    }
}
