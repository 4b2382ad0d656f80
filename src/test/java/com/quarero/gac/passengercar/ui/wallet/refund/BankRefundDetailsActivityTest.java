/*
 * Robolectric test that starts the bank refund details screen under the AccountTestUser rule and
 * checks that its list shows one refund row with its bank and card, its amount and its state text.
 */
package com.quarero.gac.passengercar.ui.wallet.refund;

import android.view.View;

import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class BankRefundDetailsActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Test
    public void listsTheRefundsAskedToABankCardWithTheirState() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the screen asks for its
        // data just as it would on launch.
        BankRefundDetailsActivity activity = Robolectric.buildActivity(BankRefundDetailsActivity.class).setup().get();
        View list = activity.findViewById(R.id.mRecyclerView);
        // The rows appear only some time after setup, so the test polls with
        // StandInAppBackend.await until the bank-and-card text is in the list, and only then looks
        // for the amount and state texts.
        StandInAppBackend.await(() -> AccountTestUser.withText(list, "建设银行 6222020200112233445") != null);
        assertNotNull(AccountTestUser.withText(list, "500.00元"));
        assertNotNull(AccountTestUser.withText(list, "审核中"));
    }
}
