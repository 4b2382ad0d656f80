/*
 * Tests the refund presenter without its real screen. The view is an anonymous implementation that
 * turns each callback into a string in events, and a bare Robolectric activity is its context.
 * Each test calls presenter methods and waits until the expected number of events has arrived. It
 * then compares them with the amounts the backend answered and the query of the recorded request.
 */
package com.quarero.gac.passengercar.ui.main.short_pay_back;

import android.app.Activity;

import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ReturnOrderCalculateBean;
import com.quarero.gac.passengercar.bean.ShortRentCancelOrderFeeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShortPayBackPresenterImplTest {

    /**
     * Callbacks in arrival order; tests read fixed positions, so an unexpected message event would
     * shift them and fail the compare.
     */
    private final List<String> events = new ArrayList<>();
    private ShortPayBackPresenterImpl presenter;

    @Before
    public void setUp() {
        StandInAppBackend.use();
        // A plain Activity is enough as the presenter's context; no screen layout is needed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new ShortPayBackPresenterImpl(new ShortPayBackContract.ShortPayBackView() {
            @Override
            public void showCancelFee(ShortRentCancelOrderFeeBean data) {
                events.add("cancelFee:" + data.getRefundCash());
            }

            @Override
            public void showReturnFee(ReturnOrderCalculateBean data) {
                events.add("returnFee:" + data.getRefundCash());
            }

            @Override
            public void onRefundSuccess() {
                events.add("refunded");
            }

            @Override
            public void onCheckResult(Boolean resultEvent) {
                events.add("paid:" + resultEvent);
            }

            // Loading show and dismiss record nothing, so waits on events.size() count only
            // outcomes.
            @Override
            public void showLoading() {
            }

            @Override
            public void dismissLoading() {
            }

            @Override
            public void showMessage(String message) {
                events.add("message:" + message);
            }
        }, activity);
    }

    @Test
    public void cancellingABookedOrderShowsItsRefundThenRefundsIt() throws InterruptedException {
        presenter.queryCancelFee("42");
        // Answers arrive asynchronously, so the test polls the event count instead of reading at
        // once.
        StandInAppBackend.await(() -> events.size() == 1);
        // The refund cash the backend answers for order 42 comes through as 360.
        assertEquals("cancelFee:360", events.get(0));
        assertEquals("orderId=42", StandInAppBackend.last("tsl/api/app/order-sr/scheduled/book-order-refund").query);

        // The refund is asked after the fee query, so its event lands second at index 1.
        presenter.confirmRefund("42");
        StandInAppBackend.await(() -> events.size() == 2);
        assertEquals("refunded", events.get(1));
        assertEquals("orderId=42", StandInAppBackend.last("tsl/api/app/order-sr/payment/book-refund").query);
    }

    @Test
    public void returnSettlementSendsTheCouponAndWalletChoice() throws InterruptedException {
        // The arguments are order number, coupon id and wallet choice, each expected back in the
        // request query.
        presenter.calculateReturnFee("SR1", "7", true);
        StandInAppBackend.await(() -> events.size() == 1);
        assertEquals("returnFee:100", events.get(0));
        String query = StandInAppBackend.last("tsl/api/app/order-sr/scheduled/v2/return-order-calculate").query;
        // Only containment is checked, so the order of parameters in the query does not matter.
        assertTrue(query, query.contains("orderNo=SR1") && query.contains("couponId=7") && query.contains("wallet=true"));
    }
}
