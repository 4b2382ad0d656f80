/*
 * Robolectric tests host OrderTsOnWayPayFragment in a bare FragmentActivity for order 9001. They
 * wait until the sheet shows a given amount due, then choose WeChat in its pay-type dialog. The
 * first test submits against the shared backend and checks the pay-on-way request body. The second
 * turns the HSB switch on and edits the on-way bill so 10.00 is already paid. It also swaps
 * WXAPIFactory for ShadowWeChat, whose static sent field records the mini program launch so the
 * test can check the amount asked for. That field is shared across tests, so the test clears it
 * just before the tap that should set it.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.BackendServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTsOnWayPayFragmentTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * The sheet as the main screen adds it for the order in progress, once it shows the given amount
     * due, with WeChat chosen in its pay-type dialog.
     */
    private static ActivityController<FragmentActivity> openTheSheetAndChooseWeChat(String amountDue) throws InterruptedException {
        // A plain FragmentActivity is enough because the sheet is added straight to its content
        // view.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        OrderTsOnWayPayFragment sheet = new OrderTsOnWayPayFragment();
        sheet.setOrderId("9001");
        // commitNow attaches the fragment synchronously, so getView on the next line already
        // returns its view.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, sheet).commitNow();
        View view = sheet.getView();
        // It asks for the bill every 10 s.
        TextView due = view.findViewById(R.id.tv_wait_pay_amount);
        // The loop idles the main looper and sleeps 10 ms per round, for up to 20 s, which is long
        // enough for the sheet's next bill request to answer.
        long end = System.currentTimeMillis() + 20000;
        while (!amountDue.contentEquals(due.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Asserting after the loop reports the text actually shown when the deadline passed.
        assertEquals(amountDue, due.getText().toString());

        // Tapping the pay-type row opens the dialog, which is then found as the most recently
        // shown one.
        AccountTestUser.tap(view.findViewById(R.id.ll_pay_type));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AccountTestUser.tap(dialog.findViewById(R.id.ll_pay_mode_choose_wechat));
        AccountTestUser.tap(AccountTestUser.withText(dialog, "确定"));
        return host;
    }

    @Test
    public void theBillOnTheWayIsPaidByTheTypeChosenInTheSheet() throws InterruptedException {
        // The default bill leaves 3650 fen unpaid, which the sheet shows as 36.50.
        ActivityController<FragmentActivity> host = openTheSheetAndChooseWeChat("待支付：36.50元");
        View view = host.get().findViewById(android.R.id.content);
        assertEquals("微信", ((TextView) view.findViewById(R.id.tv_pay_name)).getText().toString());
        AccountTestUser.tap(view.findViewById(R.id.btn_pay_submit));

        // Its loading dialog stays up until the pay answers.
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/app/order-ts/core/pay-on-way") != null
                && StandInAppBackend.last("tsl/api/app/order-ts/core/pay-on-way").body.contains("\"orderId\":\"9001\"")
                && !ShadowDialog.getLatestDialog().isShowing());
        // WeChat goes out as payType "0", and the request carries wallet as the string "true".
        String body = StandInAppBackend.last("tsl/api/app/order-ts/core/pay-on-way").body;
        assertTrue(body, body.contains("\"payType\":\"0\"") && body.contains("\"wallet\":\"true\""));
        host.destroy();
    }

    /** WeChat as the app reaches it: its API keeps the mini program launch that the app hands on. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXAPIFactory", isInAndroidSdk = false)
    public static class ShadowWeChat {
        /**
         * Static, so the proxy made inside createWXAPI and the test method share one value.
         */
        static WXLaunchMiniProgram.Req sent;

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            // A dynamic proxy implements IWXAPI. Any method returning boolean answers TRUE and all
            // others answer null, so the app sees WeChat as present and every send as accepted.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("sendReq")) {
                            // The cast assumes the only request sent is a mini program launch.
                            sent = (WXLaunchMiniProgram.Req) args[0];
                        }
                        return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                    });
        }
    }

    @Test
    @Config(shadows = ShadowWeChat.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi.WXAPIFactory")
    public void weChatThroughTheMiniProgramIsAskedForTheUnpaidRest() throws Exception {
        // 10.00 of the 36.50 bill is paid already, and the city pays through the mini program (HSB switch on).
        Path data = StandInAppBackend.copyOfData(folder.getRoot());
        Files.write(data.resolve("tsl/api/app/config/payment-switch/getPaymentSwitchByHsb.json"), "true".getBytes("UTF-8"));
        Path bill = data.resolve("tsl/api/app/order-ts/core/payment-calculate-on-way.json");
        // The replacements must match the answer file's spacing exactly. With 1000 fen paid, 3650
        // − 1000 = 2650 fen stays unpaid, and the sheet shows it as 26.50.
        Files.write(bill, new String(Files.readAllBytes(bill), "UTF-8").replace("\"paidAmount\": \"0\"", "\"paidAmount\": \"1000\"")
                .replace("\"unpaidAmount\": \"3650\"", "\"unpaidAmount\": \"2650\"").getBytes("UTF-8"));
        BackendServer backend = BackendServer.start(0, data.toFile());
        StandInAppBackend.pointAt(backend);
        try {
            ActivityController<FragmentActivity> host = openTheSheetAndChooseWeChat("待支付：26.50元");
            View view = host.get().findViewById(android.R.id.content);
            // Cleared right before the tap, so a value left over from any earlier launch cannot
            // pass the wait below.
            ShadowWeChat.sent = null;
            AccountTestUser.tap(view.findViewById(R.id.btn_pay_submit));

            StandInAppBackend.await(() -> ShadowWeChat.sent != null);
            // The mini program path carries the 2650 fen unpaid as 26.5, with no trailing zero,
            // between ampersands.
            assertTrue(ShadowWeChat.sent.path, ShadowWeChat.sent.path.contains("&amount=26.5&"));
            host.destroy();
        } finally {
            StandInAppBackend.settle();
            backend.stop();
            StandInAppBackend.use();
        }
    }
}
