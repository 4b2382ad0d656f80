/*
 * Tests the newer deposit screen in five cases: refunding a paid deposit, paying a deposit level
 * by Alipay, the deposit-free authorisation path, the level list when the profile fails to load,
 * and a WeChat result arriving through WXPayEntryActivity. Dialog content is found through
 * shown(), which searches the latest dialog's view tree for a text. Each step waits for a dialog,
 * text or recorded request before the next tap. The profile test serves a copied data folder with
 * the profile file removed and restores the shared backend in finally.
 */
package com.quarero.gac.passengercar.ui.wallet.deposit;

import android.view.View;
import android.widget.TextView;

import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewDepositActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** The view showing the text in the dialog on top, if any. */
    private static View shown(String text) {
        // Returns null both when no dialog has been shown yet and when the latest one lacks the
        // text, so it can be used inside await conditions.
        return ShadowDialog.getLatestDialog() == null ? null
                : AccountTestUser.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void aPaidDepositCanBeAskedBack() throws InterruptedException {
        // Kept so the wait below can tell, by reference, when the screen has replaced the cached
        // user with a freshly loaded one.
        UserInfo cached = AppControl.getUserInfo();
        NewDepositActivity activity = Robolectric.buildActivity(NewDepositActivity.class).setup().get();
        StandInAppBackend.await(() -> AppControl.getUserInfo() != cached);
        // This user has paid a deposit of 500.
        AppControl.getUserInfo().setForegiftAmount(500);
        AppControl.getUserInfo().setForegiftType("NORMAL");

        activity.findViewById(R.id.tv_deposit_refund).performClick();
        shown("确认").performClick();
        TextView top = activity.findViewById(R.id.tv_deposit_refund_top);
        StandInAppBackend.await(() -> "申请退押金成功".contentEquals(top.getText()));
        // The 500 set above is shown with two decimals as the refunded amount.
        assertEquals("500.00", ((TextView) activity.findViewById(R.id.tv_deposit_refund_success)).getText().toString());
        String body = StandInAppBackend.last("tsl/api/app/foregift-account/refund/apply").body;
        assertTrue(body, body.contains("\"type\":\"DEPOSIT\""));
    }

    @Test
    public void aDepositLevelIsPaidByAlipayAndReportedUnpaid() throws InterruptedException {
        NewDepositActivity activity = Robolectric.buildActivity(NewDepositActivity.class).setup().get();
        View levels = activity.findViewById(R.id.rc_deposit_type);
        // The levels fill in after setup; the 500.00 entry shows they are in before a level is
        // ticked.
        StandInAppBackend.await(() -> AccountTestUser.withText(levels, "500.00元") != null);
        levels.findViewById(R.id.cb_deposit_item1).performClick();
        activity.findViewById(R.id.btn_deposit_pay).performClick();
        // The mode sheet is submitted without picking a mode. The type 1 checked below goes with
        // the Alipay route, while the WeChat choice in the recharge test sends type 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_mode_choose_submit).performClick();
        // A further allow dialog follows the sheet and must be accepted before the payment goes
        // on.
        shown("允许").performClick();

        StandInAppBackend.await(() -> shown("押金支付失败") != null);
        String body = StandInAppBackend.last("tsl/api/app/foregift-account/foregift-account/foregift-recharge").body;
        // Amount and type both travel as strings; 500 is sent in its decimal form "500.0".
        assertTrue(body, body.contains("\"amount\":\"500.0\"") && body.contains("\"type\":\"1\""));
    }

    @Test
    public void aDepositFreeAuthorisationGoesToAlipayAndIsReportedRefused() throws InterruptedException {
        NewDepositActivity activity = Robolectric.buildActivity(NewDepositActivity.class).setup().get();
        View levels = activity.findViewById(R.id.rc_deposit_type);
        StandInAppBackend.await(() -> AccountTestUser.withText(levels, "500.00元") != null);
        // With the levels shown the screen offers the authorisation first.
        activity.findViewById(R.id.btn_deposit_pay).performClick();
        StandInAppBackend.await(() -> shown("允许") != null);
        assertEquals("POST", StandInAppBackend.last("tsl/api/app/pre-auth/auth").method);
        shown("允许").performClick();

        StandInAppBackend.await(() -> shown("免押金失败") != null);
    }

    @Test
    public void theLevelsShowWhenTheProfileIsNotLoaded() throws Exception {
        // The profile request fails, so the levels arrive while the app holds no profile.
        Path data = StandInAppBackend.copyOfData(folder.getRoot());
        // Removing only the profile file makes that request fail while the level data still loads.
        Files.delete(data.resolve("tsl/api/app/enrollee/personal-details.json"));
        BackendServer backend = BackendServer.start(0, data.toFile());
        StandInAppBackend.pointAt(backend);
        try {
            // The cached profile is cleared too, so the screen has a user from neither source.
            AppControl.setCurrentUserInfo(null);
            NewDepositActivity activity = Robolectric.buildActivity(NewDepositActivity.class).setup().get();
            View levels = activity.findViewById(R.id.rc_deposit_type);
            StandInAppBackend.await(() -> AccountTestUser.withText(levels, "500.00元") != null);
            // With no profile held, the button offers authorisation rather than payment.
            assertEquals("立即授权", ((TextView) activity.findViewById(R.id.btn_deposit_pay)).getText().toString());
        } finally {
            StandInAppBackend.settle();
            backend.stop();
            StandInAppBackend.use();
        }
    }

    @Test
    public void aWechatPaymentResultReachesTheDepositScreen() throws InterruptedException {
        // The deposit screen must exist before the answer arrives, since it is the page told about
        // the payment.
        Robolectric.buildActivity(NewDepositActivity.class).setup();
        // WeChat hands its answer to WXPayEntryActivity, which tells the page that started the payment.
        WXPayEntryActivity.payType = "WXPAYDEPOSIT";
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);

        // The success alert is shown, then the screen reloads the user behind a loading dialog.
        StandInAppBackend.await(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> AccountTestUser.withText(d.getWindow().getDecorView(), "押金支付成功") != null));
    }
}
