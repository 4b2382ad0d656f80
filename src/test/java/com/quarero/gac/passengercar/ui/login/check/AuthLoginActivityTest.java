/*
 * Starts AuthLoginActivity the way the login screen does after a login from another device, with
 * the phone number and a User whose sameDevice is false. It waits for the verification-code
 * request, types a six-digit code one digit at a time, and checks the captcha check request, the
 * stored token and RESULT_OK.
 */
package com.quarero.gac.passengercar.ui.login.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthLoginActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(false);

    @Test
    public void aPasswordLoginOnAnotherDeviceIsConfirmedByAnSmsCode() throws Exception {
        User user = new User();
        user.setToken("token-10002");
        // sameDevice false marks the login as coming from another device, the case this screen
        // confirms by SMS code.
        user.setSameDevice(false);
        // As the login screen opens it when the backend reports another device.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthLoginActivity.class);
        intent.putExtra("userMobile", "13800138000");
        intent.putExtra("USER_VO", user);
        AuthLoginActivity screen = Robolectric.buildActivity(AuthLoginActivity.class, intent).setup().get();
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/rcs/m/password2/checkVerifCode") != null);
        // Splitting on an empty string yields one-character strings, so each setText delivers a
        // single digit; the body sent must still contain all six, so the input has to collect
        // them.
        for (String digit : "135790".split("")) {
            screen.verificationCodeInput.setText(digit);
        }

        StandInAppBackend.await(screen::isFinishing);
        String sent = StandInAppBackend.last("tsl/api/app/captcha/check").body;
        assertTrue(sent, sent.contains("135790"));
        // The stored token must be the one passed in the USER_VO extra.
        assertEquals("token-10002", AppControl.getLoginUser().getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
