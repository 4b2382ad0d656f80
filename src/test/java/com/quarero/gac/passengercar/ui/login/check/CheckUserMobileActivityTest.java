/*
 * Opens CheckUserMobileActivity with only a phone number and checks that the number is shown
 * masked. It waits for the login-code request the screen sends on opening, then types the code
 * digit by digit. It expects a captcha login that stores the token and finishes with RESULT_OK.
 */
package com.quarero.gac.passengercar.ui.login.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckUserMobileActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(false);

    @Test
    public void theCodeSentOnOpeningLogsTheNumberIn() throws Exception {
        // Nothing in the app starts it: opened as the manifest allows, with the extra it reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckUserMobileActivity.class);
        intent.putExtra("userMobile", "13800138000");
        CheckUserMobileActivity screen = Robolectric.buildActivity(CheckUserMobileActivity.class, intent).setup().get();
        // Only the first three and the last four digits stay visible, so 13800138000 shows as
        // 138****8000.
        assertEquals("138****8000", screen.accountTelphone.getText().toString());
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/app/captcha/login") != null);
        // Each one-character string from split("") is set in turn, as if typed; the login-captcha
        // body must then contain all six digits.
        for (String digit : "246810".split("")) {
            screen.verificationCodeInput.setText(digit);
        }

        StandInAppBackend.await(screen::isFinishing);
        String sent = StandInAppBackend.last("tsl/api/app/enrollee/user/login-captcha").body;
        assertTrue(sent, sent.contains("246810"));
        // This is the same token the password login test gets back for this number.
        assertEquals("token-10001", AppControl.getLoginUser().getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
