/*
 * Drives the invitation row of the mine page, hosted in a bare FragmentActivity. Signed in, the
 * row opens InvitationGiftActivity, whose WebView loads the invite partner url and whose right
 * icon opens the share dialog. Signed out, the same row starts LoginActivity. The rule signs a
 * user in before the test, and clearing the user data halfway through is what sends the second tap
 * down the signed-out path.
 */
package com.quarero.gac.passengercar.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.prefs.AppConstants;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.login.LoginActivity;
import com.quarero.gac.passengercar.ui.main.mine.HomePageMineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InvitationGiftActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void invitationRowOpensTheInvitePageWithItsShareSheetOrLoginWhenSignedOut() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageMineFragment mine = new HomePageMineFragment();
        // commitNow attaches the fragment at once, so getView returns its view for the taps below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();

        // 邀请有礼 on the mine page, signed in: the invitation page under its title; its share button opens the share sheet.
        AccountTestUser.tap(mine.getView().findViewById(R.id.rl_yaoqing_youli));
        // getNextStartedActivity also takes the intent off the queue, so the later check sees only
        // the intent from the second tap.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(InvitationGiftActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent the row started, so the title and the url come from the extras the
        // mine page set.
        InvitationGiftActivity page = Robolectric.buildActivity(InvitationGiftActivity.class, next).setup().get();
        assertEquals("邀请有礼", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The WebView is the first child of web_layout, and the last url it loaded must be the
        // invite partner url.
        assertEquals(AppConstants.getInvitePartnerUrl(), shadowOf((WebView) ((ViewGroup) page.findViewById(R.id.web_layout)).getChildAt(0)).getLastLoadedUrl());
        page.findViewById(R.id.iv_right_icon).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // ll_moments shows that this dialog is the share sheet and not some other dialog.
        assertNotNull(share.findViewById(R.id.ll_moments));

        // Signed out, the row opens the login screen.
        AppControl.clearUserData();
        // Same row as before, with no user signed in now.
        AccountTestUser.tap(mine.getView().findViewById(R.id.rl_yaoqing_youli));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
