/*
 * Follows the user agreement link on the login screen and checks that the agreement page shows its
 * title and its text. The rule keeps the user signed out and sets up StandInAppBackend. The page
 * is built from the exact intent the login screen started, so the extras it reads are the ones the
 * app passes.
 */
package com.quarero.gac.passengercar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativePrivacyActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(false);

    @Test
    public void theUserAgreementLinkOnTheLoginScreenOpensTheAgreementText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView agreement = login.findViewById(R.id.tvUserCarAgreement);
        Spanned text = (Spanned) agreement.getText();
        // The first ClickableSpan in the text is taken as the agreement link, and its onClick is
        // called with the view, as a tap on the link would do.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);

        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(NativePrivacyActivity.class.getName(), opened.getComponent().getClassName());
        NativePrivacyActivity page = Robolectric.buildActivity(NativePrivacyActivity.class, opened).setup().get();
        // StartRun.texts gathers the texts shown under the decor view; both asserts print that
        // list, so a failure shows what the page held.
        List<String> shown = StartRun.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("用户协议"));
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.contains("您应使用本人手机号注册")));
    }
}
