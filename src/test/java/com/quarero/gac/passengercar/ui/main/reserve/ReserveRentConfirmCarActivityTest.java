/*
 * Robolectric tests open the booking confirmation screen for a signed-in user with the booking
 * extras. Each waits for the fee to show a given unpaid amount, and some commit the booking with
 * the agreement ticked. The first test uses the shared StandInAppBackend and checks the book-order
 * body and the cashier it opens. The other two copy the backend data and edit both
 * book-order-calculate answers in the same way, one to leave nothing unpaid and one to turn on the
 * first-day price. They then run their own BackendServer. After each test the main looper is idled
 * and ClickUtils.lastClickTime is set back to 0.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.book.OrderDetailsWebViewActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import backend.BackendServer;

import dalvenix.zensator.cc.core.utils.ClickUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReserveRentConfirmCarActivityTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** Tap guards keep state in static fields across tests in the sandbox: let them settle. */
    @After
    public void forgetTheLastTap() {
        shadowOf(Looper.getMainLooper()).idle();
        // The field is reached by name through reflection, so renaming it in ClickUtils breaks
        // this cleanup.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    /** The booking screen as the car series screen opens it for a signed-in user, once its fee shows the given unpaid amount. */
    private static ReserveRentConfirmCarActivity openTheBooking(String unpaidAmount) throws InterruptedException {
        // The screen runs as a signed-in user, whose token and user info are set through
        // AppControl before the activity is built.
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        AppControl.setCurrentUserInfo(new UserInfo());
        // Times are epoch milliseconds: return minus take is 172800000 ms, which is two days.
        Intent intent = new Intent().putExtra("cityCode", "440100").putExtra("takeCarPointNo", "P01")
                .putExtra("returnCarPointNo", "P01").putExtra("takeCarPointAddress", "天河站")
                .putExtra("takeCarTime", "1797724800000").putExtra("returnCarTime", "1797897600000")
                .putExtra("carSeriesId", "S7").putExtra("carSeriesConfigId", "C3").putExtra("carSeriesVersion", "2");
        ReserveRentConfirmCarActivity activity = Robolectric.buildActivity(ReserveRentConfirmCarActivity.class, intent).setup().get();
        TextView unpaid = activity.findViewById(R.id.tv_paid_amount);
        // equals needs the exact text, currency sign and two decimals included, so the amount must
        // be passed in exactly as displayed.
        StandInAppBackend.await(() -> unpaidAmount.equals(unpaid.getText().toString()));
        return activity;
    }

    /** The booking screen committed with the agreement ticked; returns when the screen finishes. */
    private static ReserveRentConfirmCarActivity commitTheBooking(String unpaidAmount) throws InterruptedException {
        ReserveRentConfirmCarActivity activity = openTheBooking(unpaidAmount);
        // Advancing the looper clock by a second before each tap spaces the taps apart in time, as
        // the tap guards mentioned at forgetTheLastTap require.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.iv_agreement).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_commit_order).performClick();
        // A finishing screen marks the end of the commit flow in both outcomes, whether the
        // cashier or the order details opens next.
        StandInAppBackend.await(activity::isFinishing);
        return activity;
    }

    @Test
    public void committingTheBookingCreatesTheOrderAndOpensTheCashier() throws InterruptedException {
        // Pointing at the shared backend first keeps this test independent of what an earlier test
        // left set.
        StandInAppBackend.use();
        ReserveRentConfirmCarActivity activity = commitTheBooking("¥398.00");

        String body = StandInAppBackend.last("tsl/api/app/order-sr/scheduled/book-order").body;
        assertTrue(body, body.contains("\"pickUpLocationNo\":\"P01\"") && body.contains("\"bookPickUpTime\":\"1797724800000\""));
        // The cashier is opened for a result, and it receives the price without the currency sign.
        Intent cashier = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("SR202612200001", cashier.getStringExtra("orderNo"));
        assertEquals("398.00", cashier.getStringExtra("price"));
    }

    @Test
    public void aBookingWithNothingLeftToPayOpensItsOrderDetails() throws Exception {
        // The booking costs nothing more (the calculation leaves 0.00 unpaid), and its settlement answers success.
        Path data = StandInAppBackend.copyOfData(folder.getRoot());
        // Both copies of the calculation answer get the same edit, so either path the screen asks
        // reports the same amount.
        for (String fee : new String[]{"tsl/api/app/order-sr/scheduled/v2/book-order-calculate.json",
                "tsl/api/app/config/order-sr/scheduled/v2/book-order-calculate.json"}) {
            Path file = data.resolve(fee);
            // The text is replaced only on an exact match, spacing included; on a mismatch the
            // file stays as it was and the wait for ¥0.00 never succeeds.
            Files.write(file, new String(Files.readAllBytes(file), "UTF-8")
                    .replace("\"unpaidAmount\": \"398.00\"", "\"unpaidAmount\": \"0.00\"").getBytes("UTF-8"));
        }
        // A bare true as the book-pay answer stands for a successful settlement of the zero-cost
        // booking.
        Files.write(data.resolve("tsl/api/app/order-sr/payment/book-pay.json"), "true".getBytes("UTF-8"));
        BackendServer backend = BackendServer.start(0, data.toFile());
        StandInAppBackend.pointAt(backend);
        try {
            ReserveRentConfirmCarActivity activity = commitTheBooking("¥0.00");

            String body = StandInAppBackend.last(backend, "tsl/api/app/order-sr/payment/book-pay").body;
            // With nothing left to pay the screen settles the booking itself, using the order id
            // from the created order.
            assertTrue(body, body.contains("\"orderId\":\"58001\""));
            Intent details = shadowOf(activity).getNextStartedActivity();
            assertEquals(OrderDetailsWebViewActivity.class.getName(), details.getComponent().getClassName());
            assertEquals("SR202612200001", details.getStringExtra("orderNo"));
        } finally {
            StandInAppBackend.settle();
            backend.stop();
            StandInAppBackend.use();
        }
    }

    @Test
    public void theFirstDayBannerShowsTheFirstDaysPriceInYuan() throws Exception {
        // A new user's first order: the calculation offers the first day's price (19900 fen a day).
        Path data = StandInAppBackend.copyOfData(folder.getRoot());
        for (String fee : new String[]{"tsl/api/app/order-sr/scheduled/v2/book-order-calculate.json",
                "tsl/api/app/config/order-sr/scheduled/v2/book-order-calculate.json"}) {
            Path file = data.resolve(fee);
            Files.write(file, new String(Files.readAllBytes(file), "UTF-8")
                    .replace("\"useFirstDayAmount\": false", "\"useFirstDayAmount\": true").getBytes("UTF-8"));
        }
        BackendServer backend = BackendServer.start(0, data.toFile());
        StandInAppBackend.pointAt(backend);
        try {
            ReserveRentConfirmCarActivity activity = openTheBooking("¥398.00");

            // The first day's 19900 fen ÷ 100 gives 199, shown in the banner as whole yuan.
            assertEquals("短租新用户可享首单首日199元", ((TextView) activity.findViewById(R.id.tv_first_use_flag)).getText().toString());
        } finally {
            StandInAppBackend.settle();
            backend.stop();
            StandInAppBackend.use();
        }
    }
}
