/*
 * Checks the wallet flow list. The first page shows a top-up entry with its amount and time, and
 * its query asks for page 0 of 10 for the test user's phone. A pull-down gesture from the top then
 * sends the first-page request again and refills the list.
 */
package com.quarero.gac.passengercar.ui.wallet.details;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class WalletDetailsActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Test
    public void listsTheUsersWalletFlows() throws InterruptedException {
        WalletDetailsActivity activity = Robolectric.buildActivity(WalletDetailsActivity.class).setup().get();
        View list = activity.findViewById(R.id.mRecyclerView);
        StandInAppBackend.await(() -> AccountTestUser.withText(list, "充值") != null);
        assertNotNull(AccountTestUser.withText(list, "50.00个"));
        assertNotNull(AccountTestUser.withText(list, "2024-05-01 10:00:00"));
        assertEquals("page=0&size=10&phone=13800000000", StandInAppBackend.last("tsl/api/rcs/m/flowInfo").query);

        // Pulling the list down from its top asks for the first page again.
        long now = SystemClock.uptimeMillis();
        // Down at y 20, move to 220, up at 420: a 400-pixel downward drag that starts near the top
        // of the list.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 220, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 420, 0));
        // Counts every recorded first-page request on the shared server; two means the initial
        // load plus the refresh.
        StandInAppBackend.await(() -> StandInAppBackend.use().requests().stream()
                .filter(r -> r.path.equals("tsl/api/rcs/m/flowInfo") && r.query.startsWith("page=0")).count() == 2);
        // Waits for the entry again, so the refreshed list is shown once more.
        StandInAppBackend.await(() -> AccountTestUser.withText(list, "充值") != null);
    }
}
