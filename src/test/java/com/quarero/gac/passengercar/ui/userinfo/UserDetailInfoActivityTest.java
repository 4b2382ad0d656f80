/*
 * Drives the profile screen under Robolectric through three flows: editing the name on a separate
 * editor screen, opening the password screen, and logging out through a confirm dialog. Each test
 * builds a fresh UserDetailInfoActivity and then reads the last request that StandInAppBackend
 * recorded for an endpoint, including the token it carried. Robolectric starts no real activities,
 * so the test builds the editor itself and passes its result back by hand.
 */
package com.quarero.gac.passengercar.ui.userinfo;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserDetailInfoActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void editingTheNameOnItsOwnScreenUpdatesTheProfile() throws Exception {
        UserDetailInfoActivity profile = Robolectric.buildActivity(UserDetailInfoActivity.class).setup().get();
        // Waits for the loaded profile to fill the name view, so the edit starts from server data
        // rather than an empty view.
        StandInAppBackend.await(() -> "张三".contentEquals(profile.txtMePersonInfoName.getText()));

        tap(profile.rlMePersonInfoName);
        // The intent the profile asked to start is taken here and used to build the editor by
        // hand. The receiveResult call below then plays the part the system would, returning the
        // editor's result to the profile.
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        ChangeUserDetailInfoActivity editor = Robolectric.buildActivity(ChangeUserDetailInfoActivity.class, edit.intent).setup().get();
        editor.editContent.setText("李四");
        tap(editor.tvRightTitle);
        // Save must finish the editor, since its result code and intent are read only after that.
        assertTrue(editor.isFinishing());
        shadowOf(profile).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        // The update is sent after the result arrives, not during the call, so the request is
        // polled for. last() gives null until one is recorded.
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/app/enrollee/personal-details/update") != null);
        BackendServer.Request update = StandInAppBackend.last("tsl/api/app/enrollee/personal-details/update");
        assertTrue(update.body, update.body.contains("\"name\":\"李四\""));
        assertTrue(update.token, "token-10001".equals(update.token));
    }

    @Test
    public void aUserWithoutAPasswordIsOfferedToSetOne() throws Exception {
        UserDetailInfoActivity profile = Robolectric.buildActivity(UserDetailInfoActivity.class).setup().get();
        StandInAppBackend.await(() -> "张三".contentEquals(profile.txtMePersonInfoName.getText()));

        tap(profile.findViewById(R.id.ll_user_detail_update_pwd));
        // The default is true, so this passes only if the screen explicitly put isSetPwd=false; a
        // missing extra fails.
        assertFalse(shadowOf(profile).getNextStartedActivity().getBooleanExtra("isSetPwd", true));
    }

    @Test
    public void loggingOutForgetsTheAccountAndSaysSo() throws Exception {
        UserDetailInfoActivity profile = Robolectric.buildActivity(UserDetailInfoActivity.class).setup().get();
        tap(profile.llLoginOut);
        // The first tap only opens a confirm dialog; tv_submit on it confirms the logout.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));

        // Both conditions are polled together: the login user is cleared and the newest dialog
        // shows the logout success text.
        StandInAppBackend.await(() -> AppControl.getLoginUser() == null
                && StartRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("退出登录成功"));
        assertTrue(StandInAppBackend.last("tsl/api/app/enrollee/user/logout").token.equals("token-10001"));
    }
}
