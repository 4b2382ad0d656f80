/*
 * Hosts DailyWayPayingFragment in a bare FragmentActivity against StandInAppBackend. The first
 * test selects wallet payment and waits for the amount to be calculated with wallet=true. It then
 * taps the confirm button and checks the pay-on-way request and the success toast. The second test
 * checks that a delayed dismissal of the loading dialog still closes it after the fragment has
 * been removed.
 */
package com.quarero.gac.passengercar.daily_pay;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ReservationOrder;

import dalvenix.zensator.cc.core.utils.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;


import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyWayPayingFragmentTest {

    @Test
    public void payingAnOrderInProgressWithTheWalletAloneSendsItAndReportsPaid() throws InterruptedException {
        StandInAppBackend.use();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        ReservationOrder order = new ReservationOrder();
        order.setNo("SR100");
        DailyWayPayingFragment fragment = new DailyWayPayingFragment();
        // The order is given before the fragment is added; its number SR100 is what the pay
        // request below must carry.
        fragment.setOrder(order);
        // commitNow attaches the fragment and creates its view synchronously, so getView() is
        // usable on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Two taps on the same box; the wait below holds only once the latest calculate query ends
        // with wallet=true, so the box's final state is what counts, not the requests sent in
        // between.
        fragment.getView().findViewById(R.id.first_check_box).performClick();
        fragment.getView().findViewById(R.id.first_check_box).performClick();
        TextView amount = fragment.getView().findViewById(R.id.confirm_button);
        StandInAppBackend.await(() -> amount.getText().toString().startsWith("需支付金额")
                && StandInAppBackend.last("tsl/api/app/order-sr/core/on-way-order-calculate").query.endsWith("wallet=true"));

        // The confirm button also shows the amount due, which is why the same view is both read as
        // the amount and tapped to pay.
        amount.performClick();

        // The toast's text is read from its android.R.id.message view, and the wait ends once the
        // latest toast reads 支付成功.
        StandInAppBackend.await(() -> ShadowToast.getLatestToast() != null && "支付成功".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
        String body = StandInAppBackend.last("tsl/api/app/sr/payment/pay-on-way").body;
        // Both checks share one assertion so that a failure prints the whole request body.
        assertTrue(body, body.contains("\"orderNo\":\"SR100\"") && body.contains("\"wallet\":true"));
        host.destroy();
    }

    @Test
    public void loadingDismissedWithADelayClosesAfterTheFragmentIsRemoved() {
        StandInAppBackend.use();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ReservationOrder order = new ReservationOrder();
        order.setNo("SR100");
        DailyWayPayingFragment fragment = new DailyWayPayingFragment();
        fragment.setOrder(order);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.showLoading();
        // The loading dialog is shown, then its dismissal is scheduled 1000 ms ahead.
        fragment.dismissLoadingDelayed(1000);

        host.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Running the main looper for exactly one second makes the 1000 ms dismissal due, by which
        // time the fragment is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // loadingDialog is a private field, so it is read by reflection.
        assertFalse(((LoadingDialog) ReflectionHelpers.getField(fragment, "loadingDialog")).isShowing());
        host.destroy();
    }
}
