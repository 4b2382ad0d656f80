/*
 * Opens the refund screen for a returned order and for a booked one, each with a signed-in
 * AccountTestUser. In each case it taps the apply-refund control and waits for the confirmation
 * dialog. The status extra decides which request goes out: RETURN sends a JSON body to return-pay,
 * and BOOK sends a query to book-refund. The booked case first checks the fee and label texts
 * loaded from the backend. The extras hold what the calling screens pass.
 */
package com.quarero.gac.passengercar.ui.main.short_pay_back;

import android.content.Intent;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShortPayBackActivityTest {
    /**
     * The rule provides the signed-in account each test needs, around every test method.
     */
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void applyingForTheRefundOfAReturnedOrderSendsItAndConfirmsIt() throws InterruptedException {
        // as the order details page opens it once the return report is done
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortPayBackActivity.class)
                .putExtra("status", "RETURN").putExtra("paymentStatus", "FINISH").putExtra("orderId", "9001")
                .putExtra("orderNo", "SR100").putExtra("cityCode", "440100").putExtra("carSeriesCode", "S001");
        ShortPayBackActivity screen = Robolectric.buildActivity(ShortPayBackActivity.class, intent).setup().get();
        TextView button = screen.findViewById(R.id.text_view6);
        // The label reads 申请退款 only after the screen's data arrives, so waiting on it keeps the
        // tap from racing the load.
        StandInAppBackend.await(() -> "申请退款".contentEquals(button.getText()));

        AccountTestUser.tap(screen.findViewById(R.id.tv_apply_refund));
        // The null check covers the time before any dialog exists; the dialog must be showing and
        // contain the submitted text.
        StandInAppBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StartRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的退款申请已提交"));
        String body = StandInAppBackend.last("tsl/api/app/order-sr/payment/return-pay").body;
        // The order id and wallet false must both be in the JSON body, which doubles as the
        // failure message.
        assertTrue(body, body.contains("\"orderId\":\"9001\"") && body.contains("\"wallet\":false"));
    }

    @Test
    public void applyingForTheRefundOfABookedOrderSendsItAndConfirmsIt() throws InterruptedException {
        // as the order details page's refund bridge opens it for an order not yet picked up
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortPayBackActivity.class)
                .putExtra("status", "BOOK").putExtra("orderId", "7004").putExtra("orderNo", "SR101").putExtra("cityCode", "440100");
        ShortPayBackActivity screen = Robolectric.buildActivity(ShortPayBackActivity.class, intent).setup().get();
        // Waits for 基础保障, which is drawn once the booked order's fee details have loaded.
        StandInAppBackend.await(() -> StartRun.texts(screen.getWindow().getDecorView()).contains("基础保障"));
        TextView fee = screen.findViewById(R.id.text_view1);
        // The fee must be visible as well as read ¥0.50, the amount the backend answers for this
        // order.
        assertTrue(fee.getText().toString(), fee.isShown() && "¥0.50".contentEquals(fee.getText()));
        assertEquals("申请退款", ((TextView) screen.findViewById(R.id.text_view6)).getText().toString());

        AccountTestUser.tap(screen.findViewById(R.id.tv_apply_refund));
        StandInAppBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StartRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的退款申请已提交"));
        // For a booked order the id goes as a query parameter, so the whole query must equal
        // orderId=7004.
        assertEquals("orderId=7004", StandInAppBackend.last("tsl/api/app/order-sr/payment/book-refund").query);
    }
}
