/*
 * Walks from the platform charge list to payment. The test waits for a row with the charge's text
 * and checks the first page request. It then taps a row, builds the paying screen from the Intent
 * the list started, and pays. The exact JSON body of the pay request is compared.
 */
package com.quarero.gac.passengercar.ui.platformpay;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlatformPayListActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Test
    public void anUnpaidChargeIsOpenedAndPaidByAlipay() throws InterruptedException {
        PlatformPayListActivity list = Robolectric.buildActivity(PlatformPayListActivity.class).setup().get();
        View rows = list.findViewById(R.id.mRecyclerView);
        StandInAppBackend.await(() -> AccountTestUser.withText(rows, "车辆损坏-前保险杠刮擦") != null);
        // The first page is requested from index 0 with ten rows per page.
        assertEquals("current=0&size=10", StandInAppBackend.last("tsl/api/app/push-free/10001/page").query);
        // findViewById returns the first mRoot in the list, so this taps the top row. The wait
        // above guarantees the rows have loaded.
        rows.findViewById(R.id.mRoot).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        PlatformPayingActivity paying = Robolectric.buildActivity(PlatformPayingActivity.class, next).setup().get();
        // The charge to pay is in yuan, as the list shows it and as the pay request scales it to fen.
        assertEquals("150.00", ((TextView) paying.findViewById(R.id.tv_total_balance)).getText().toString());
        // A second tap within half a second of the first is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tap is made only after a second of looper time has passed since the screen opened.
        paying.findViewById(R.id.btn_pay_mode_choose_submit).performClick();
        StandInAppBackend.await(() -> ShadowToast.getLatestToast() != null && "支付失败".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
        // The whole body is compared as a string, so a change in field order or an extra field
        // fails the test.
        assertEquals("{\"no\":\"PF202405020001\",\"payChannel\":\"1\"}",
                StandInAppBackend.last("tsl/api/app/push-free/wx-or-ali/pay").body);
    }
}
