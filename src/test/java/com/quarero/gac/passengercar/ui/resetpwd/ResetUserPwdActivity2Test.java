/*
 * Resets a password. The test waits for the picture code to load, requests an SMS code and fills
 * the code, the picture code and the new password twice. After submitting, it waits for the screen
 * to close and checks the reset body.
 */
package com.quarero.gac.passengercar.ui.resetpwd;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static org.junit.Assert.assertTrue;

import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;

@RunWith(RobolectricTestRunner.class)
public class ResetUserPwdActivity2Test {
    @Rule
    public AccountTestUser account = new AccountTestUser(false);

    @Test
    public void resetSendsCodesAndTheNewPasswordThenCloses() throws Exception {
        ResetUserPwdActivity2 activity = Robolectric.buildActivity(ResetUserPwdActivity2.class).setup().get();
        // The picture code loads when the screen opens. Waiting for picCodeBean ensures its key is
        // in place before submit, and the body later carries that key as verificationCodeKey.
        StandInAppBackend.await(() -> activity.picCodeBean != null);
        activity.accountTelphone.setText("13800138000");
        tap(activity.btnLoginGetCode);
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/rcs/m/password2/checkVerifCode") != null);
        activity.etChangCode.setText("112233");
        activity.et_pic_code.setText("7K3Q");
        activity.etChangPwd.setText("New@12345");
        activity.etYesChangPwd.setText("New@12345");
        tap(activity.btnChangPwdSubmit);

        StandInAppBackend.await(activity::isFinishing);
        BackendServer.Request reset = StandInAppBackend.last("tsl/api/app/captcha/change-password");
        // The new password is expected only in encrypted form, matched by encrypting the same text
        // with StringCipherUtils.
        assertTrue(reset.body, reset.body.contains(StringCipherUtils.encrypt("New@12345")));
        assertTrue(reset.body, reset.body.contains("\"captcha\":\"112233\""));
        assertTrue(reset.body, reset.body.contains("\"verificationCodeKey\":\"pic-key-0001\""));
    }
}
