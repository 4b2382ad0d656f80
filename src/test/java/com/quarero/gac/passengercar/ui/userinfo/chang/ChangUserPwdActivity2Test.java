/*
 * Changes the password for a user who already has one. The account phone is shown masked, and
 * asking for a code sends checkVerifCode. The code and the new password, typed twice, are then
 * submitted. The change-password body must contain the phone and the password, each passed through
 * StringCipherUtils.encrypt.
 */
package com.quarero.gac.passengercar.ui.userinfo.chang;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;

@RunWith(RobolectricTestRunner.class)
public class ChangUserPwdActivity2Test {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void changingThePasswordSendsItWithTheCodeForTheAccountPhone() throws Exception {
        // As the profile screen opens it for a user who has a password.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangUserPwdActivity2.class);
        intent.putExtra("isSetPwd", true);
        ChangUserPwdActivity2 screen = Robolectric.buildActivity(ChangUserPwdActivity2.class, intent).setup().get();
        // The 11-digit phone keeps its first three and last four digits, with four stars between:
        // 3 + 4 + 4.
        assertEquals("138****0000", screen.accountTelphone.getText().toString());
        tap(screen.btnLoginGetCode);
        // The code request is awaited before typing, so the submit comes after the code exists on
        // the backend.
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/rcs/m/password2/checkVerifCode") != null);
        screen.etChangCode.setText("445566");
        screen.etChangPwd.setText("Next@2024x");
        screen.etYesChangPwd.setText("Next@2024x");
        tap(screen.btnChangPwdSubmit);

        // Finishing is the success signal; the request is read only after it.
        StandInAppBackend.await(screen::isFinishing);
        BackendServer.Request sent = StandInAppBackend.last("tsl/api/app/enrollee/user/change-password");
        // The expected values are encrypted again and searched for in the body, which works only
        // while encrypt gives the same output for the same input.
        assertTrue(sent.body, sent.body.contains(StringCipherUtils.encrypt("13800000000")));
        assertTrue(sent.body, sent.body.contains(StringCipherUtils.encrypt("Next@2024x")));
        assertTrue(sent.body, sent.body.contains("\"captcha\":\"445566\""));
    }
}
