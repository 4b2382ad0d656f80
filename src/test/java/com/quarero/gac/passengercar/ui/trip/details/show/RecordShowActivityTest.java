/*
 * Checks the record screen for a paid trip. Opened with a payment status, a plate and the order,
 * it loads the charges from the order's payment detail and shows the total and the mileage. It
 * also shows the review and parking-bill entries. The test signs a user in first and waits until
 * all expected texts are present together.
 */
package com.quarero.gac.passengercar.ui.trip.details.show;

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
public class RecordShowActivityTest {

    @Test
    public void aPaidTripShowsItsChargesAndMileage() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        // As the trip list opens it for a paid order.
        ReservationOrder order = new ReservationOrder();
        order.setId(301);
        order.setNo("SR202612150001");
        // The order's own status and the "paymentStatus" extra are both set to PAID.
        order.setStatus("PAID");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordShowActivity.class)
                .putExtra("paymentStatus", "PAID").putExtra("carplate", "粤A12345").putExtra("data", order);

        Activity activity = Robolectric.buildActivity(RecordShowActivity.class, intent).setup().get();
        // containsAll keeps waiting until all three texts are shown at once, so the assertions
        // below never read a screen that is only partly filled.
        StandInAppBackend.await(() -> StartRun.texts(activity.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("评价本次服务", "86.50", "上传停车费票据")));

        // The trip's charges come from the reservation order's own payment detail.
        assertTrue(StandInAppBackend.last("m/reservationOrders/301/paymentDetail") != null);
        List<String> texts = StartRun.texts(activity.getWindow().getDecorView());
        // Here the mileage "23" is matched as a bare number.
        assertTrue(texts.toString(), texts.contains("86.50") && texts.contains("23") && texts.contains("上传停车费票据"));
    }
}
