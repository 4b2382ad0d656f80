/*
 * Runs the account cancellation screen with a user signed in by the rule and StandInAppBackend
 * answering. The first test asks for a code, submits it and waits for the review status. It checks
 * that the code went out in the verification request and that leaving the screen signs the user
 * out. The second test submits a three-digit code and checks that the send-code countdown still
 * runs out and brings back its label.
 */
package com.quarero.gac.passengercar.ui.about.cancelaccount;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
public class CancelAccountActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void aVerifiedCancellationGoesToReviewAndLeavingSignsOut() throws Exception {
        CancelAccountActivity screen = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        // The status text appears only once the screen's status request is answered, so the cancel
        // button is tapped only after it.
        StandInAppBackend.await(() -> "申请注销账号".contentEquals(screen.textView_Status.getText()));

        tap(screen.button_CancelAccount);
        // The latest dialog is the verification dialog that this tap opened.
        Dialog verify = ShadowDialog.getLatestDialog();
        tap(verify.findViewById(R.id.textView_sendCode));
        // Waits until the send-code request has reached the backend before a code is typed.
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/app/enrollee-write-off-record/send-mob-code") != null);
        ((EditText) verify.findViewById(R.id.edittext_code)).setText("246810");
        tap(verify.findViewById(R.id.button_submit));

        StandInAppBackend.await(() -> "注销申请审核中".contentEquals(screen.textView_Status.getText()));
        // The body of the last verification request recorded; it must carry the code typed above.
        String sent = StandInAppBackend.last("tsl/api/app/enrollee-write-off-record/verification-mob-code").body;
        assertTrue(sent, sent.contains("246810"));
        tap(screen.ivLeftIcon);
        // isFinishing is polled until the back tap has ended the screen.
        StandInAppBackend.await(screen::isFinishing);
        // No login user is left, which shows that leaving after the request signed the user out.
        assertNull(AppControl.getLoginUser());
    }

    @Test
    public void aTooShortCodeLeavesTheCountdownRunningToItsEnd() throws Exception {
        CancelAccountActivity screen = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        StandInAppBackend.await(() -> "申请注销账号".contentEquals(screen.textView_Status.getText()));

        tap(screen.button_CancelAccount);
        Dialog verify = ShadowDialog.getLatestDialog();
        TextView sendCode = verify.findViewById(R.id.textView_sendCode);
        tap(sendCode);
        // The label reads 59s after the first tick, which shows that the countdown has started.
        StandInAppBackend.await(() -> "59s".contentEquals(sendCode.getText()));
        ((EditText) verify.findViewById(R.id.edittext_code)).setText("123");
        tap(verify.findViewById(R.id.button_submit));

        // Sixty seconds of main-looper time passes the 59 left, so the countdown has ended and the
        // label must read 获取验证码 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", sendCode.getText().toString());
    }
}
