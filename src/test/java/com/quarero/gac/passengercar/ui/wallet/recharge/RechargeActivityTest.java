package com.quarero.gac.passengercar.ui.wallet.recharge;

import android.widget.EditText;
import android.widget.TextView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true, false);

    @Test
    public void rechargeByAlipayCreatesTheOrderThenReportsItUnpaid() throws InterruptedException {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_balance);
        StandInAppBackend.await(() -> "88.5".equals(balance.getText().toString()));

        ((EditText) activity.findViewById(R.id.et_money)).setText("300");
        activity.findViewById(R.id.btn_pay_submit).performClick();
        StandInAppBackend.await(() -> ShadowToast.getLatestToast() != null && "支付失败".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
        String body = StandInAppBackend.last("tsl/api/rcs/m/accounts/alipay").body;
        assertTrue(body, body.contains("\"amount\":\"300\""));
    }
}
