package com.quarero.gac.passengercar.ui.wallet;

import android.view.View;

import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.view.HorizontalCellView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true, false);

    @Test
    public void showsTheBalanceTheBackendHolds() throws InterruptedException {
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        HorizontalCellView wallet = activity.findViewById(R.id.hcv_wallet);
        // Matching the exact text ties the check to the backend's value, not just to the cell
        // being laid out.
        StandInAppBackend.await(() -> "88.5".equals(wallet.getContentView().getText().toString()));
        assertEquals(View.VISIBLE, wallet.getContentView().getVisibility());
        // Reads the token recorded on the latest profile request, which shows the credential the
        // screen sent.
        assertEquals("token-10001", StandInAppBackend.last("tsl/api/app/enrollee/personal-details").token);
    }
}
