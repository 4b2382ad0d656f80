/*
 * Covers registration. The first test fills the form, requests a code and submits. It then agrees
 * to two agreement pages in turn, each started for a result by the page before it. Afterwards it
 * checks the registration body, the stored login token and the screen opened next. The second test
 * clicks the privacy link span in the agreement text and checks the web page Intent it starts.
 */
package com.quarero.gac.passengercar.ui.register;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.userinfo.certification.CertificationAutoIdActivity;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.AppConstants;
import backend.BackendServer;
import dalvenix.zensator.cc.core.utils.StringCipherUtils;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(false);

    @Test
    public void registeringThroughBothAgreementsCreatesTheAccountAndOpensCertification() throws Exception {
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        form.etMobile.setText("13900139000");
        tap(form.btnLoginGetCode);
        // The rest of the form is filled only after the code request has been recorded by the
        // backend.
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/rcs/m/password2/checkVerifCode") != null);
        form.etLoginCode.setText("654321");
        form.etUserPwd.setText("Abc@12345");
        form.etLoginPwd.setText("Abc@12345");
        tap(form.btnRegisterSubmit);

        // The user agreement, read to its end, then the privacy agreement.
        Intent agreement = shadowOf(form).getNextStartedActivityForResult().intent;
        RegisterWebAgentActivity agent = Robolectric.buildActivity(RegisterWebAgentActivity.class, agreement).setup().get();
        agent.mWebView.scrollTo(0, 1);
        tap(agent.mAgreeReister);
        // The user agreement page in turn starts the privacy page for a result, and the flow
        // finishes on that page.
        Intent privacy = shadowOf(agent).getNextStartedActivityForResult().intent;
        RegisterWebActivity last = Robolectric.buildActivity(RegisterWebActivity.class, privacy).setup().get();
        last.mWebView.scrollTo(0, 1);
        tap(last.mAgreeReister);

        StandInAppBackend.await(last::isFinishing);
        BackendServer.Request request = StandInAppBackend.last("tsl/api/app/enrollee/user/registered");
        // The phone number is expected only in its encrypted form, found by encrypting the same
        // number with StringCipherUtils.
        assertTrue(request.body, request.body.contains(StringCipherUtils.encrypt("13900139000")));
        assertTrue(request.body, request.body.contains("\"captcha\":\"654321\""));
        // After registering, the stored login user holds the token the backend answered with.
        assertEquals("token-10001", AppControl.getLoginUser().getToken());
        Intent next = shadowOf(last).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CertificationAutoIdActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void thePrivacyLinkOpensThePrivacyAgreement() {
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Spanned text = (Spanned) form.tvRegisterAgreement.getText();
        // indexOf finds where the privacy title starts. getSpans over its first character returns
        // the clickable span that covers it, and [0] takes the first such span.
        int at = text.toString().indexOf("《示例用车会员隐私协议》");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(form.tvRegisterAgreement);

        Intent page = shadowOf(form).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page must open at the URL that AppConstants.getSecretUrl returns, passed in the
        // "url" extra.
        assertEquals(AppConstants.getSecretUrl(), page.getStringExtra("url"));
    }
}
