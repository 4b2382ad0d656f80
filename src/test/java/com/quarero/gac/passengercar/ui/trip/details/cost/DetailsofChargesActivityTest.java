/*
 * Robolectric tests of two fee-detail screens. The first opens DetailsofChargesActivity for an
 * order that is not yet completed, waits for the charges it loads through the backend, and checks
 * that the request used the order's id. The second opens DetailsofChargesProcessingActivity and
 * checks prices it renders straight from the order it is handed. Each test calls
 * StandInAppBackend.use() before building its activity with the extras its caller passes, then
 * reads every text in the window through StartRun.texts.
 */
package com.quarero.gac.passengercar.ui.trip.details.cost;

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
public class DetailsofChargesActivityTest {

    @Test
    public void anOrderBeingPaidShowsItsChargesFromItsPaymentDetail() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        // A signed-in user with a token is set before the screen starts, because this screen loads
        // its charges through the backend.
        AppControl.setCurrentUser(user);
        // As the order pay screen's fee details open it for an order not yet completed.
        ReservationOrder order = new ReservationOrder();
        order.setId(301);
        order.setNo("SR202612150001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsofChargesActivity.class)
                .putExtra("data", order).putExtra("isshow", false).putExtra("IS_COMPLETED_ORDER", false);

        Activity activity = Robolectric.buildActivity(DetailsofChargesActivity.class, intent).setup().get();
        // The charges arrive asynchronously after setup, so the test polls until the total is on
        // screen; reading the texts right after setup() could find them still empty.
        StandInAppBackend.await(() -> StartRun.texts(activity.getWindow().getDecorView()).contains("86.50"));

        // The 301 in the recorded path is the value given to setId, not the order number, which
        // shows that the screen builds the URL from the order's id.
        assertTrue(StandInAppBackend.last("m/reservationOrders/301/paymentDetail") != null);
        List<String> texts = StartRun.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("23公里") && texts.contains("28.00元"));
    }

    @Test
    public void aRunningOrdersServiceShowsItsUnitPriceAndItsCap() throws Exception {
        StandInAppBackend.use();
        // As the home screen's order panel opens it for the order in progress (prices in fen).
        ReservationOrder order = new ReservationOrder();
        order.setNo("TS202612160001");
        // Prices are given in fen and shown in yuan. For example, 200 becomes "2.0元/小时" and 3000
        // becomes "30.0元", so each is divided by 100 and printed as a double with one decimal
        // place.
        order.setDisregardType("1");
        order.setUnitPrice(200);
        order.setLimitPrice(3000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsofChargesProcessingActivity.class)
                .putExtra("data", order);

        Activity activity = Robolectric.buildActivity(DetailsofChargesProcessingActivity.class, intent).setup().get();

        // Nothing is awaited, because these texts must already be present once setup() returns; no
        // request is needed to fill them.
        List<String> texts = StartRun.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("单价：2.0元/小时") && texts.contains("封顶价：30.0元"));
    }
}
