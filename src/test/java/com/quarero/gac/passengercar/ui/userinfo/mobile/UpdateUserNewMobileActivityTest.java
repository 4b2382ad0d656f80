/*
 * Changes the account phone. The screen opens with the current number, a new number is typed and a
 * captcha requested for it, and the code is submitted. The test waits until AppControl's user info
 * holds the new number, then checks the change request and the success dialog.
 */
package com.quarero.gac.passengercar.ui.userinfo.mobile;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quarero.gac.passengercar.AppControl;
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
import dalvenix.zensator.cc.core.utils.StringCipherUtils;

@RunWith(RobolectricTestRunner.class)
public class UpdateUserNewMobileActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void theNewNumberIsVerifiedAndBecomesTheAccountPhone() throws Exception {
        // As the profile screen opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateUserNewMobileActivity.class);
        // userMobile carries the current number; the new one is typed into accountTelphone below.
        intent.putExtra("userMobile", "13800000000");
        UpdateUserNewMobileActivity screen = Robolectric.buildActivity(UpdateUserNewMobileActivity.class, intent).setup().get();
        screen.accountTelphone.setText("13700137000");
        tap(screen.btnLoginGetCode);
        // The captcha request is awaited before the code is typed, so the submit follows it.
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/app/enrollee/phone-reset/captcha") != null);
        screen.etChangCode.setText("778899");
        tap(screen.btnChangPwdSubmit);

        // Success is judged by the in-memory profile picking up the new number, not by the screen
        // finishing.
        StandInAppBackend.await(() -> "13700137000".equals(AppControl.getUserInfo().getPhone()));
        BackendServer.Request sent = StandInAppBackend.last("tsl/api/app/enrollee/phone-reset/change");
        // The new number is sent encrypted, while the code is only checked to appear as plain text
        // somewhere in the body.
        assertTrue(sent.body, sent.body.contains(StringCipherUtils.encrypt("13700137000")));
        assertTrue(sent.body, sent.body.contains("778899"));
        assertTrue(StartRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("手机号修改成功"));
    }
}
