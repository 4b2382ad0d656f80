/*
 * Robolectric tests drive the daily-order paying screen. Each test passes in an order, waits for
 * its details line, picks Alipay, submits, and then checks the book-pay request body that
 * StandInAppBackend recorded, along with what the screen shows next. The first test runs against
 * the backend StandInAppBackend already serves and expects a failure dialog. The second copies the
 * backend data into a temporary folder and rewrites two answers so the HSB switch is on. It then
 * starts its own BackendServer on that copy and follows the result of the HSB Alipay page back
 * into the paying screen. Its finally block always calls settle, stop and use in that order, even
 * when an assertion fails.
 */
package com.quarero.gac.passengercar.ui.main.pay;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.DailyOrderDetailVo;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.pay.HsbAliPayWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyOrderPayingActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards; only the HSB test writes its
     * altered copy of the backend data here.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void payingABookedOrderByAlipaySendsTheBookPayAndReportsTheUnpaidAnswer() throws InterruptedException {
        // The order number set here is the one both tests later look for in the book-pay request
        // body.
        DailyOrderDetailVo order = new DailyOrderDetailVo();
        order.orderNo = "DZ100";
        order.orderAmountShow = "260";
        order.createDate = "0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyOrderPayingActivity.class)
                .putExtra(DailyOrderPayingActivity.EXTRA_DATA, order).putExtra("isNewType", true);
        // setup() takes the activity through create, start and resume, so its first requests are
        // already under way when this returns.
        ActivityController<DailyOrderPayingActivity> screen = Robolectric.buildActivity(DailyOrderPayingActivity.class, intent).setup();
        DailyOrderPayingActivity activity = screen.get();
        TextView details = activity.findViewById(R.id.tv_details);
        // Waiting for the details line means the order data has loaded before any tap, so the pay
        // choice and the submit act on a ready screen.
        StandInAppBackend.await(() -> "您已取消0次订单，今日剩余下单次数3次".contentEquals(details.getText()));

        activity.findViewById(R.id.tv_pay_mode_choose_alipay).performClick();
        // Idling the main looper runs whatever the Alipay choice posted before the submit button
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_pay_mode_choose_submit).performClick();

        // The failure message may sit in any shown dialog, so every dialog still showing is
        // searched for a text in its decor view that contains it.
        StandInAppBackend.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && StartRun.texts(d.getWindow().getDecorView()).contains("支付失败，请重试")));
        String body = StandInAppBackend.last("tsl/api/app/sr/payment/book-pay").body;
        // With the default answers Alipay goes out as payType "1", sent as a string; the HSB test
        // expects "3" instead.
        assertTrue(body, body.contains("\"orderNo\":\"DZ100\"") && body.contains("\"payType\":\"1\""));
        screen.destroy();
    }

    @Test
    public void theHsbAlipayPageHandsItsResultBackToTheBookedOrder() throws Exception {
        // The city pays through HSB's Alipay page: its switch on, the book pay answers the page's parameters.
        Path data = StandInAppBackend.copyOfData(folder.getRoot());
        Files.write(data.resolve("tsl/api/app/config/payment-switch/getPaymentSwitchByHsb.json"), "true".getBytes("UTF-8"));
        // payParaStr is itself a JSON string nested inside the JSON answer, which is why its inner
        // quotes carry two levels of escaping.
        Files.write(data.resolve("tsl/api/app/sr/payment/book-pay.json"), ("{\"payType\":3,\"payChannel\":\"1\",\"hsbPayInfo\":{\"orderNo\":\"DZ100\","
                + "\"payParaStr\":\"{\\\"Cshdk_Url\\\":\\\"https://cashier.example.com/hsb?orderNo=DZ100\\\"}\"}}").getBytes("UTF-8"));
        BackendServer backend = BackendServer.start(0, data.toFile());
        StandInAppBackend.pointAt(backend);
        try {
            DailyOrderDetailVo order = new DailyOrderDetailVo();
            order.orderNo = "DZ100";
            order.orderAmountShow = "260";
            order.createDate = "0";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyOrderPayingActivity.class)
                    .putExtra(DailyOrderPayingActivity.EXTRA_DATA, order).putExtra("isNewType", true);
            ActivityController<DailyOrderPayingActivity> screen = Robolectric.buildActivity(DailyOrderPayingActivity.class, intent).setup();
            DailyOrderPayingActivity activity = screen.get();
            TextView details = activity.findViewById(R.id.tv_details);
            StandInAppBackend.await(() -> "您已取消0次订单，今日剩余下单次数3次".contentEquals(details.getText()));

            activity.findViewById(R.id.tv_pay_mode_choose_alipay).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.btn_pay_mode_choose_submit).performClick();
            // A one-element array lets the lambda store the intent it finds, because a lambda may
            // only capture effectively final locals.
            ShadowActivity.IntentForResult[] page = new ShadowActivity.IntentForResult[1];
            // getNextStartedActivityForResult removes the entry it returns, so it is saved at the
            // moment the condition first holds instead of being fetched a second time.
            StandInAppBackend.await(() -> (page[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
            assertEquals(new ComponentName(activity, HsbAliPayWebActivity.class), page[0].intent.getComponent());
            // The two-argument last reads the request from this test's own server, not from the
            // shared one.
            String body = StandInAppBackend.last(backend, "tsl/api/app/sr/payment/book-pay").body;
            assertTrue(body, body.contains("\"payType\":\"3\"") && body.contains("\"payChannel\":\"1\""));

            // The person leaves the pay page unpaid (the stand-in's HSB status is unpaid); the page hands its result back.
            ActivityController<HsbAliPayWebActivity> pay = Robolectric.buildActivity(HsbAliPayWebActivity.class, page[0].intent).setup();
            pay.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(pay.get().isFinishing());
            // Robolectric does not pass results between two separately built activities, so the
            // pay page's result code and intent are handed to the paying screen by hand.
            shadowOf(activity).receiveResult(page[0].intent, shadowOf(pay.get()).getResultCode(), shadowOf(pay.get()).getResultIntent());
            // Idling runs the paying screen's handling of that result, which shows the toast
            // checked next.
            shadowOf(Looper.getMainLooper()).idle();

            // The toast's text is read from the standard message view inside the toast's view.
            assertTrue(ShadowToast.getLatestToast() != null && "支付失败".contentEquals(
                    ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
            pay.destroy();
            screen.destroy();
        } finally {
            // The cleanup runs even when an assertion above fails, so the following test does not
            // start against this stopped server.
            StandInAppBackend.settle();
            backend.stop();
            StandInAppBackend.use();
        }
    }
}
