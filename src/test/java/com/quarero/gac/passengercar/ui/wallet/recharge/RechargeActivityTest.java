/*
 * Tests the recharge screen. An Alipay top-up sends the typed amount in its order request and ends
 * on a failure toast. A WeChat top-up follows a WeChat deposit payment that ends on its success
 * dialog and a destroyed deposit screen. After the recharge answer, the test checks the broadcast
 * sent and that the profile is requested again. wechatPaid() feeds an OK answer into
 * WXPayEntryActivity as WeChat would, and balanceRequests() counts profile requests on a server.
 */
package com.quarero.gac.passengercar.ui.wallet.recharge;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.wallet.deposit.NewDepositActivity;
import com.quarero.gac.passengercar.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true, false);

    @Test
    public void rechargeByAlipayCreatesTheOrderThenReportsItUnpaid() throws InterruptedException {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_balance);
        StandInAppBackend.await(() -> "88.5".equals(balance.getText().toString()));

        ((EditText) activity.findViewById(R.id.et_money)).setText("300");
        // No mode is tapped, so the screen's default route is used, and the request path checked
        // below is the Alipay one.
        activity.findViewById(R.id.btn_pay_submit).performClick();
        StandInAppBackend.await(() -> ShadowToast.getLatestToast() != null && "支付失败".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
        String body = StandInAppBackend.last("tsl/api/rcs/m/accounts/alipay").body;
        // The amount is sent as the typed text, 300 with no decimals.
        assertTrue(body, body.contains("\"amount\":\"300\""));
    }

    /** WeChat's answer to the payment last handed to it, as it comes to WXPayEntryActivity. */
    private static void wechatPaid() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // Only create() is run, and onResp is called directly with the answer.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
    }

    private static long balanceRequests(BackendServer backend) {
        return backend.requests().stream().filter(r -> r.path.equals("tsl/api/app/enrollee/personal-details")).count();
    }

    @Test
    public void aWechatRechargeAfterAWechatDepositReloadsTheBalance() throws InterruptedException {
        // The shared backend is taken once, so its request log can be counted at the end.
        BackendServer backend = StandInAppBackend.use();
        // The deposit screen reads the signed-in person's profile, as the app holds it after login.
        AppControl.setCurrentUserInfo(AppControl.getApiService().getUserInfo().blockingFirst().getData());
        // A deposit level paid by WeChat, which WeChat reports paid; then the person leaves the deposit screen.
        ActivityController<NewDepositActivity> depositScreen = Robolectric.buildActivity(NewDepositActivity.class).setup();
        NewDepositActivity deposit = depositScreen.get();
        View levels = deposit.findViewById(R.id.rc_deposit_type);
        StandInAppBackend.await(() -> AccountTestUser.withText(levels, "500.00元") != null);
        // Ticks the first level's check box before asking to pay.
        levels.findViewById(R.id.cb_deposit_item1).performClick();
        deposit.findViewById(R.id.btn_deposit_pay).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // WeChat is chosen in the sheet before submitting; the request below must then carry type
        // 0.
        sheet.findViewById(R.id.ll_pay_mode_choose_wechat).performClick();
        sheet.findViewById(R.id.btn_pay_mode_choose_submit).performClick();
        AccountTestUser.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "允许").performClick();
        // Waits for a deposit order sent with type 0, not just any deposit order.
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/app/foregift-account/foregift-account/foregift-recharge") != null
                && StandInAppBackend.last("tsl/api/app/foregift-account/foregift-account/foregift-recharge").body.contains("\"type\":\"0\""));
        wechatPaid();
        StandInAppBackend.await(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> AccountTestUser.withText(d.getWindow().getDecorView(), "押金支付成功") != null));
        // The deposit screen is closed through pause, stop and destroy, as leaving it would be,
        // before the recharge starts.
        depositScreen.pause().stop().destroy();

        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tv_balance);
        StandInAppBackend.await(() -> "88.5".equals(balance.getText().toString()));
        // Selects WeChat for the recharge.
        AccountTestUser.tap(activity.findViewById(R.id.tv_wechat));
        ((EditText) activity.findViewById(R.id.et_money)).setText("300");
        AccountTestUser.tap(activity.findViewById(R.id.btn_pay_submit));
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/rcs/m/accounts/wxPay") != null);
        // Taken only after the wxPay order is recorded, so any later increase comes from handling
        // the answer below.
        long before = balanceRequests(backend);
        wechatPaid();

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The latest broadcast must be the recharge one, which shows the answer went to the
        // recharge flow.
        assertEquals("WXRECHARGEOK", sent.get(sent.size() - 1).getAction());
        // More profile requests than before show the balance is loaded again after the recharge.
        StandInAppBackend.await(() -> balanceRequests(backend) > before);
    }
}
