/*
 * Checks the trip fee screen, opened with a "reservationOrder" extra. It should ask the
 * history-expense endpoint about that order and then list the total and each item's rate from the
 * reply. The test signs a user in, waits for the total to appear, and checks both the recorded
 * query and the shown texts.
 */
package com.quarero.gac.passengercar.ui.trip.details.feeinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.start.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsFeeInfoActivityTest {

    @Test
    public void aTripsFeesShowItsTotalAndItems() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        // As the trip record opens it for a new order.
        ReservationOrder order = new ReservationOrder();
        order.setId(301);
        order.setNo("SR202612150001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsFeeInfoActivity.class)
                .putExtra("reservationOrder", order);

        Activity activity = Robolectric.buildActivity(OrderDetailsFeeInfoActivity.class, intent).setup().get();
        // The total is filled in by an asynchronous request, so the test waits for it before
        // inspecting the request or the screen.
        StandInAppBackend.await(() -> StartRun.texts(activity.getWindow().getDecorView()).contains("86.50元"));

        // The whole query must equal "orderId=301", so any added parameter would fail the test.
        // The value comes from setId(301), not from the order number.
        assertEquals("orderId=301", StandInAppBackend.last("tsl/api/app/order-ts/special-format/history-expense").query);
        List<String> texts = StartRun.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("时长费") && texts.contains("26元/小时") && texts.contains("1.2元/公里"));
    }
}
