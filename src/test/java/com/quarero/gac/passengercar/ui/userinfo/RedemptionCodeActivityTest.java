/*
 * Checks that a redemption code handed in through the "redeem_code_key" extra is confirmed in a
 * dialog and then sent to exchangeRedemptionCode. The result is shown in a dialog. The
 * AccountTestUser rule provides the signed-in account, whose enrollee id goes into the request
 * body along with the code.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static com.quarero.gac.passengercar.ui.AccountTestUser.withText;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RedemptionCodeActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void aCodeFromThePayPageIsConfirmedAndRedeemed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedemptionCodeActivity.class);
        // The code comes from the extra, so submit is tapped without typing anything into the
        // screen.
        intent.putExtra("redeem_code_key", "RC2024ABCD");
        RedemptionCodeActivity screen = Robolectric.buildActivity(RedemptionCodeActivity.class, intent).setup().get();
        tap(screen.btnRedemptionCodeSubmit);
        // The confirmation dialog's button is found by its text inside the latest dialog. The
        // request is sent only after that button is tapped.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        // The latest dialog is fetched again on each poll, because the result appears in a dialog
        // shown after the confirmation.
        StandInAppBackend.await(() -> StartRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("兑换成功，请至钱包中查看。"));
        BackendServer.Request sent = StandInAppBackend.last("tsl/api/coupon/coupon/interfaces/exchangeRedemptionCode");
        assertTrue(sent.body, sent.body.contains("\"redeemCode\":\"RC2024ABCD\""));
        // The enrollee id is sent as the number 10001, not as a string.
        assertTrue(sent.body, sent.body.contains("\"enrolleeId\":10001"));
    }
}
