/*
 * Submits feedback with a text and a name while signed in, waits for the thank-you dialog, and
 * then checks the JSON body sent to the feedback endpoint. The contact must go out masked as
 * 138****0000, and the name field's text goes out under the type key.
 */
package com.quarero.gac.passengercar.ui.about.feedback;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static org.junit.Assert.assertTrue;


import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void feedbackIsSentWithTheMaskedContactAndThanked() throws Exception {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        screen.etTextarea.setText("还车后车门无法锁上");
        screen.etName.setText("李四");
        assertTrue(screen.btnSubmit.isEnabled());
        tap(screen.btnSubmit);

        // All three must hold at once: a dialog exists, it is showing, and its texts include 提交成功.
        StandInAppBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && StartRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));
        // The last request recorded for the submit path; its body is checked piece by piece below.
        BackendServer.Request sent = StandInAppBackend.last("tsl/api/app/feedback/submit");
        assertTrue(sent.body, sent.body.contains("\"content\":\"还车后车门无法锁上\""));
        assertTrue(sent.body, sent.body.contains("\"contact\":\"138****0000\""));
        assertTrue(sent.body, sent.body.contains("\"type\":\"李四\""));
    }
}
