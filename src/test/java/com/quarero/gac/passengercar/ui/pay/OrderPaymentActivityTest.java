/*
 * Drives the order payment screen against StandInAppBackend. The helper openPayment builds the
 * screen for a finished order and waits until the amount due and the subscription area have
 * loaded. Two tests then work from that state: one pays the order and one applies a coupon. A
 * third test opens and destroys the screen at once, with no helper, and checks that no error
 * reaches RxJava's global handler. Each request is checked by reading back the last one the
 * backend recorded for its path.
 */
package com.quarero.gac.passengercar.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.wallet.newcoupon.UseCouponActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderPaymentActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    /**
     * Set by openPayment. The tests that call openPayment read their views from this screen
     * afterwards, so openPayment must run before any lookup on it.
     */
    private OrderPaymentActivity activity;

    /** The payment screen of a finished 35-minute trip, once it shows what is due and its subscriptions (none). */
    private TextView openPayment() throws InterruptedException {
        ReservationOrder order = new ReservationOrder();
        order.setId(5001);
        order.setTime(35);
        order.setOdometer(12);
        order.setVehicleCityCode("440100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPaymentActivity.class).putExtra("reservationOrder", order);
        activity = Robolectric.buildActivity(OrderPaymentActivity.class, intent).setup().get();
        TextView due = activity.findViewById(R.id.tv_wait_pay_amount);
        View subscribe = activity.findViewById(R.id.hcv_subscribe);
        View recommended = activity.findViewById(R.id.ll_recommend_subscribe);
        // All three conditions must hold before the test goes on: the amount reads 36.50元, the
        // subscription view's texts include "暂无可用", and the recommended panel is GONE. Each of
        // these is filled in by its own load, so acting earlier could race a load that is still
        // arriving.
        StandInAppBackend.await(() -> "36.50元".contentEquals(due.getText()) && StartRun.texts(subscribe).contains("暂无可用")
                && recommended.getVisibility() == View.GONE);
        return due;
    }

    /** Fees that come in after the screen has closed are dropped; a throw there would end the app on a phone. */
    @Test
    public void feesArrivingAfterTheScreenClosedAreDropped() {
        ReservationOrder order = new ReservationOrder();
        order.setId(5001);
        order.setVehicleCityCode("440100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPaymentActivity.class).putExtra("reservationOrder", order);
        List<Throwable> crashes = new ArrayList<>();
        // RxJava sends errors it cannot deliver to this handler. Collecting them in a list lets
        // the test assert that none arrived, and the finally block puts the handler back to null
        // so later tests do not share it.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // create() followed at once by destroy() closes the screen while its requests are
            // still pending. settle then lets those responses arrive after the screen is gone.
            Robolectric.buildActivity(OrderPaymentActivity.class, intent).create().destroy();
            StandInAppBackend.settle();
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void aFinishedTripIsPaidByAlipayAndReportedUnpaid() throws InterruptedException {
        openPayment();
        activity.findViewById(R.id.hcv_pay_type).performClick();
        // Running the queued main-looper work lets the pay-type click take effect before the
        // confirm button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_confirm_pay).performClick();

        StandInAppBackend.await(() -> ShadowToast.getLatestToast() != null && "支付失败".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
        String body = StandInAppBackend.last("tsl/api/app/order-ts/core/pay-on-way").body;
        // The order id is expected as the string "5001" and the pay type as the string "1", both
        // quoted in the JSON body.
        assertTrue(body, body.contains("\"orderId\":\"5001\"") && body.contains("\"payType\":\"1\""));
    }

    @Test
    public void aCouponChosenOnItsPageLowersWhatIsDue() throws InterruptedException {
        TextView due = openPayment();
        activity.findViewById(R.id.hcv_tickets).performClick();
        // Robolectric does not launch the coupon page on its own. The Intent the payment screen
        // started is taken and used to build the page, so the page sees the extras the payment
        // screen set.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        UseCouponActivity coupons = Robolectric.buildActivity(UseCouponActivity.class, pick).setup().get();
        View list = coupons.findViewById(R.id.mRecyclerView);
        StandInAppBackend.await(() -> list.findViewById(R.id.ll_coupon_parent) != null);
        list.findViewById(R.id.ll_coupon_parent).performClick();
        assertTrue(coupons.isFinishing());

        // Hands the coupon page's result back to the payment screen as if the user had returned to
        // it. The amount then drops from 36.50元 to 16.50元, and the recalculation query carries
        // couponId=301.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        StandInAppBackend.await(() -> "16.50元".contentEquals(due.getText()));
        String query = StandInAppBackend.last("tsl/api/app/order-ts/core/payment-calculate").query;
        assertTrue(query, query.contains("orderId=5001") && query.contains("couponId=301"));
    }
}
