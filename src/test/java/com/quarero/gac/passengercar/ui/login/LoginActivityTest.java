/*
 * Runs a password login on LoginActivity. The test ticks the agreement, fills the phone and
 * password fields of the LoginPwdFragment and taps submit. It then checks that the login-password
 * request carries each value as StringCipherUtils encrypts it, and that AppControl afterwards
 * holds the returned token and user name.
 */
package com.quarero.gac.passengercar.ui.login;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.fragment.LoginPwdFragment;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(false);

    @Test
    public void passwordLoginSendsTheEncryptedAccountAndKeepsTheUser() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.cbAgreement.setChecked(true);
        // The fields belong to the LoginPwdFragment's view, not to the activity's own layout, so
        // that fragment is picked out of the attached ones; get() throws if it is not there.
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LoginPwdFragment).findFirst().get().getView();
        ((EditText) page.findViewById(R.id.account_telphone)).setText("13800138000");
        ((EditText) page.findViewById(R.id.et_login_code)).setText("Abc@12345");
        // With the agreement ticked and both fields filled, the submit button must already be
        // enabled before it is tapped.
        assertTrue(activity.btnLoginSubmit.isEnabled());
        tap(activity.btnLoginSubmit);

        StandInAppBackend.await(activity::isFinishing);
        BackendServer.Request login = StandInAppBackend.last("tsl/api/app/enrollee/user/login-password");
        // The body is searched for the same cipher text StringCipherUtils produces here, so this
        // check holds only while encrypting a given input always gives the same output.
        assertTrue(login.body, login.body.contains(StringCipherUtils.encrypt("13800138000")));
        assertTrue(login.body, login.body.contains(StringCipherUtils.encrypt("Abc@12345")));
        assertEquals("token-10001", AppControl.getLoginUser().getToken());
        assertEquals("张三", AppControl.getUserInfo().getName());
    }
}
