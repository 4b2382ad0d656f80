/*
 * Opens the deposit records screen and waits for a top-up record in its list. It then checks the
 * log request's query: the first page of ten for the test user's phone.
 */
package com.quarero.gac.passengercar.ui.wallet.depositdetails;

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

@RunWith(RobolectricTestRunner.class)
public class DepositDetailsActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Test
    public void listsTheUsersDepositRecords() throws InterruptedException {
        DepositDetailsActivity activity = Robolectric.buildActivity(DepositDetailsActivity.class).setup().get();
        View list = activity.findViewById(R.id.mRecyclerView);
        StandInAppBackend.await(() -> AccountTestUser.withText(list, "押金充值") != null);
        // Pages start at 0, and the phone comes from the signed-in test user rather than from
        // anything typed.
        assertEquals("page=0&size=10&phone=13800000000",
                StandInAppBackend.last("tsl/api/app/foregift-account/foregift-account-log").query);
    }
}
