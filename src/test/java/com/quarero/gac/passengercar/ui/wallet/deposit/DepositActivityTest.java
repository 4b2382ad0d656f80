package com.quarero.gac.passengercar.ui.wallet.deposit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DepositActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true, false);

    /** The screen as the manifest names it, once the stand-in's user (200 of a 500 deposit) is shown. */
    private static DepositActivity open() throws InterruptedException {
        DepositActivity activity = Robolectric.buildActivity(DepositActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DepositActivity.class)).setup().get();
        TextView balance = activity.findViewById(R.id.tv_balance);
        StandInAppBackend.await(() -> "200.0".contentEquals(balance.getText()));
        return activity;
    }

    /**
     * True only when a toast has been shown and its message view holds exactly the given text;
     * contentEquals compares the CharSequence directly.
     */
    private static boolean toast(String text) {
        return ShadowToast.getLatestToast() != null && text.contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText());
    }

    @Test
    public void theShortfallIsPaidByAlipayAndReportedUnpaid() throws InterruptedException {
        DepositActivity activity = open();
        // The button names the shortfall: a 500 deposit less the 200 held gives 300.
        assertEquals("充值300元押金", ((Button) activity.findViewById(R.id.btn_pay_submit)).getText().toString());
        activity.findViewById(R.id.tv_pay_protocol).performClick();
        // Robolectric records the started intent instead of opening a screen, so the test checks
        // its target class and title extra.
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals("充值协议", protocol.getStringExtra("title"));

        // Tapping the label must tick the Alipay check box, which selects the route used by the
        // submit below.
        AccountTestUser.tap(activity.findViewById(R.id.tv_alipay));
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_alipay)).isChecked());
        AccountTestUser.tap(activity.findViewById(R.id.btn_pay_submit));
        StandInAppBackend.await(() -> toast("押金支付失败"));
        // The order was still posted, even though the screen ends on the failure toast.
        assertEquals("POST", StandInAppBackend.last("m/foregiftAccounts/alipay").method);
    }

    /** WeChat as the app reaches it: its API keeps the pay request that the app hands on. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXAPIFactory", isInAndroidSdk = false)
    public static class ShadowWeChat {
        /**
         * The last PayReq passed to sendReq. It is static because the shadowed factory method is
         * static and has no instance to hold it.
         */
        static PayReq sent;

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            // A dynamic proxy stands in for the whole IWXAPI interface, so no WeChat client is
            // needed and only sendReq is observed.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("sendReq")) {
                            sent = (PayReq) args[0];
                        }
                        // Boolean methods answer TRUE, so calls such as sendReq look successful to
                        // the app; any other method returns null.
                        return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                    });
        }
    }

    /**
     * The shadow takes effect only because the factory class is also listed as instrumented, since
     * it lies outside the Android SDK.
     */
    @Test
    @Config(shadows = ShadowWeChat.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi.WXAPIFactory")
    public void theShortfallIsPaidByWechat() throws InterruptedException {
        DepositActivity activity = open();
        AccountTestUser.tap(activity.findViewById(R.id.tv_wechat));
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_wechat)).isChecked());
        AccountTestUser.tap(activity.findViewById(R.id.btn_pay_submit));
        // The WeChat order is asked for under the loading dialog, which closes once its fields have
        // gone to WeChat; WeChat's own answer comes later.
        Dialog loading = ShadowDialog.getLatestDialog();
        // Checked right after the tap, before the order request has come back.
        assertTrue(loading.isShowing());
        StandInAppBackend.await(() -> !loading.isShowing());
        assertEquals("POST", StandInAppBackend.last("m/foregiftAccounts/wxPay").method);
        // The order's fields reach WeChat under their own names (stand-in's m/foregiftAccounts/wxPay).
        assertEquals("5K8264ILTKCH16CQ", ShadowWeChat.sent.nonceStr);
        assertEquals("1767225600", ShadowWeChat.sent.timeStamp);
        assertEquals("Sign=WXPay", ShadowWeChat.sent.packageValue);
    }

    @Test
    public void theDepositIsAskedBack() throws InterruptedException {
        DepositActivity activity = open();
        // Opens the confirm dialog for the refund.
        activity.findViewById(R.id.tv_retreat_money).performClick();
        // The confirm dialog's right button (its hidden middle one carries the same text).
        ViewGroup buttons = (ViewGroup) AccountTestUser.withText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").getParent();
        // The button is picked by position, as the last child of the row that holds the cancel
        // button.
        TextView right = (TextView) buttons.getChildAt(buttons.getChildCount() - 1);
        assertEquals("继续", right.getText().toString());
        right.performClick();
        StandInAppBackend.await(() -> toast("申请退款成功"));
        // After a successful refund request the screen finishes itself.
        assertTrue(activity.isFinishing());
        String body = StandInAppBackend.last("m/userCalls/refund").body;
        // The body is passed as the message, so a failing check prints what was sent.
        assertTrue(body, body.contains("DEPOSIT"));
    }
}
