/*
 * Tests asking a failed deposit refund again to a bank card. The test fills the name and card
 * number, picks a bank from the chooser and submits, then checks the amount shown and the exact
 * request body. The activity's private bankList is read by reflection, so the chooser is opened
 * only after the banks have loaded.
 */
package com.quarero.gac.passengercar.ui.wallet.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BankRefundActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    /**
     * Reads the private bankList field; a renamed or removed field fails the test with an
     * AssertionError.
     */
    private static Object banks(BankRefundActivity activity) {
        try {
            Field banks = BankRefundActivity.class.getDeclaredField("bankList");
            banks.setAccessible(true);
            return banks.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aFailedDepositRefundIsAskedAgainToABankCard() throws InterruptedException {
        BankRefundActivity activity = Robolectric.buildActivity(BankRefundActivity.class).setup().get();
        // The chooser lists the banks the screen has loaded by the time it opens.
        StandInAppBackend.await(() -> banks(activity) != null);
        ((EditText) activity.findViewById(R.id.et_user_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_bank_card)).setText("6222020200112233445");
        // Opens the bank chooser dialog.
        activity.findViewById(R.id.rl_bank_name).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandInAppBackend.await(() -> AccountTestUser.withText(dialog, "建设银行") != null);
        ((View) AccountTestUser.withText(dialog, "建设银行").getParent()).performClick();
        // Submits the refund request.
        activity.findViewById(R.id.btn_redemption_code_submit).performClick();

        TextView money = activity.findViewById(R.id.tv_money);
        // The refunded amount, shown with the currency sign and two decimals.
        StandInAppBackend.await(() -> "¥500.00".contentEquals(money.getText()));
        // The card number is sent as bankId and the chosen bank as its code. The whole body is
        // compared as one string, so field order matters.
        assertEquals("{\"accountName\":\"张三\",\"bankId\":\"6222020200112233445\",\"supernetCode\":\"105\"}",
                StandInAppBackend.last("tsl/api/app/foregift-account/refund/bank-card-refund-apply/V2").body);
    }
}
