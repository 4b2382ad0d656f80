package com.quarero.gac.passengercar.ui.wallet.coupon;

import android.widget.EditText;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Test
    public void aCouponCodeIsExchangedAndTheCardsReload() throws InterruptedException {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        StandInAppBackend.await(() -> AccountTestUser.withText(activity.findViewById(R.id.coupon_recycler), "立减5元券") != null);

        EditText code = activity.findViewById(R.id.et_coupon_code);
        code.setText(" CP20261216 ");
        AccountTestUser.tap(activity.findViewById(R.id.btn_coupon));

        StandInAppBackend.await(() -> ShadowToast.getLatestToast() != null && "兑换成功".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
        assertNotNull(StandInAppBackend.last("m/cards/exchangeCard/CP20261216"));
        assertEquals("", code.getText().toString());
    }
}
