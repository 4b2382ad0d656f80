/*
 * Checks that the invitation code screen, which takes no extras, asks the backend for the
 * signed-in enrollee's code and shows it. The AccountTestUser rule provides the signed-in account,
 * and the test waits for the code text to fill before comparing it and the request query.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import static org.junit.Assert.assertEquals;

import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvitationCodeActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void theSignedInUsersInvitationCodeIsShown() throws Exception {
        // Nothing in the app starts it: opened as the manifest allows (it takes no extras).
        InvitationCodeActivity screen = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();

        // The code arrives asynchronously, so the test waits for any text before comparing it
        // exactly.
        StandInAppBackend.await(() -> screen.tvInvitationCode.getText().length() > 0);
        assertEquals("QR8K2M", screen.tvInvitationCode.getText().toString());
        // The enrolleeId 10001 comes from the account that the rule signs in.
        assertEquals("enrolleeId=10001", StandInAppBackend.last("m/enrollees/getInvitetorCode").query);
    }
}
