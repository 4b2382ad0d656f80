/*
 * Opens the cashier screen for a booked order with the extras the order details screen passes. It
 * checks the price shown and that the time-to-pay label fills in. It then confirms payment and
 * waits for the screen to finish. The result code and the recorded create-order-pay body show what
 * the screen handed back and sent.
 */
package com.quarero.gac.passengercar.ui.pay;

import android.content.Intent;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CashierActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Test
    public void aBookedOrderIsPaidByAlipayAndGoesBackUnpaid() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashierActivity.class)
                .putExtra("orderId", "2001").putExtra("orderNo", "SR202405040001")
                .putExtra("createdDate", "2024-05-04 10:00:00").putExtra("from", "FROM_ORDER_DETAILS")
                .putExtra("price", "120.00");
        CashierActivity activity = Robolectric.buildActivity(CashierActivity.class, intent).setup().get();
        // The price extra is shown unchanged.
        assertEquals("120.00", ((TextView) activity.findViewById(R.id.tvPrice)).getText().toString());
        // The time left to pay (config/payment-switch/payment-string) counts down.
        TextView timeLeft = activity.findViewById(R.id.tv_take_time);
        // Non-empty text shows the countdown has started after the payment-time answer arrived.
        StandInAppBackend.await(() -> timeLeft.length() > 0);

        activity.findViewById(R.id.tv_confirm_pay).performClick();
        StandInAppBackend.await(activity::isFinishing);
        // The exact code the screen sets on finishing after the pay request.
        assertEquals(2000, shadowOf(activity).getResultCode());
        String body = StandInAppBackend.last("tsl/api/app/order-ts/core/create-order-pay").body;
        // The body must carry the order id 2001 and payType 1, and it doubles as the failure
        // message.
        assertTrue(body, body.contains("\"orderId\":\"2001\"") && body.contains("\"payType\":\"1\""));
    }
}
