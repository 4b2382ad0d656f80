/*
 * Runs the daily-rent order screen with one day's rent built by oneDayRent. The first test takes
 * that screen through quote, booking and the insurance dialog. It then hands the started payment
 * intent to the payment screen and checks the cancellation counts that screen shows. The second
 * test follows the price details dialog to the fee-rules web page. The @After step clears the tap
 * guard's static time between tests, and each test tears down any screen that is still open.
 */
package com.quarero.gac.passengercar.ui.main.dailyrent;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.DailyOrderDetailVo;
import com.quarero.gac.passengercar.bean.response.DailyCarPriceResponse;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.about.WebViewActivity;
import com.quarero.gac.passengercar.ui.main.pay.DailyOrderPayingActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import dalvenix.zensator.cc.core.utils.ClickUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyOrderVmActivityTest {

    /**
     * The AccountTestUser rule runs around each test, so no test here sets a user or backend
     * itself.
     */
    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    /** Tap guards keep state in static fields across tests in the sandbox: let them settle. */
    @After
    public void forgetTheLastTap() {
        // Drains posted main-looper work first, so nothing run later records a fresh tap time
        // after the reset.
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the last tap time, so the first tap of the next test is not measured against this
        // test's taps.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    /** As the daily-rent panel opens the screen for one day's rent of a car. */
    private static Intent oneDayRent() {
        Card card = new Card(false);
        card.setVehicleVin("LGAC0000000000002");
        card.setSeriesNameex("AION S");
        card.setModelName("AION S 炫 580");
        // Start is now and end is exactly one day later, so the range is a single day.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 1);
        DailyCarPriceResponse.PriceCalendar day = new DailyCarPriceResponse.PriceCalendar();
        // Only the first day has a price, 19900; the return day carries just its timestamp and
        // keeps the field's default price.
        day.timeStamp = start.getTimeInMillis();
        day.price = 19900;
        DailyCarPriceResponse.PriceCalendar returnDay = new DailyCarPriceResponse.PriceCalendar();
        returnDay.timeStamp = end.getTimeInMillis();
        // The extra keys are the ones the screen reads. The price list is an ArrayList, so the
        // Intent can carry it as a Serializable.
        return new Intent()
                .putExtra("data_car", card).putExtra("STRING_START_DATE", start).putExtra("STRING_END_DATE", end)
                .putExtra("data_price", new ArrayList<>(Arrays.asList(day, returnDay)));
    }

    @Test
    public void confirmingTheDailyRentBooksTheOrderAndOpensPayment() throws InterruptedException {
        DailyOrderVmActivity activity = Robolectric.buildActivity(DailyOrderVmActivity.class, oneDayRent()).setup().get();
        TextView pay = activity.findViewById(R.id.tv_pay_amount);
        // The quote for one day at 19900 is expected to show as 199.00 to pay.
        StandInAppBackend.await(() -> "199.00".equals(pay.getText().toString()));
        assertTrue(StandInAppBackend.last("tsl/api/app/order-sr/core/book-order-calculate").query.contains("vin=LGAC0000000000002"));

        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        // Runs main-looper work scheduled within the next second of simulated time, so the checked
        // box has been handled before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_pay).performClick();
        // The latest dialog is read right after the tap, so the test needs the insurance dialog to
        // be shown during the click itself.
        Dialog insurance = ShadowDialog.getLatestDialog();
        ((TextView) insurance.findViewById(R.id.tv_scan_des)).performClick();
        // The screen finishes only after the booking answer arrives, so the request read below is
        // complete.
        StandInAppBackend.await(activity::isFinishing);

        String body = StandInAppBackend.last("tsl/api/app/order-sr/core/book-order").body;
        assertTrue(body, body.contains("\"vin\":\"LGAC0000000000002\""));
        // The payment screen is started for a result, and its intent carries the booked order as a
        // DailyOrderDetailVo under data.
        Intent paying = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("SR202612170001", ((DailyOrderDetailVo) paying.getSerializableExtra("data")).orderNo);

        // The payment screen it opens shows the cancellations the backend counts.
        ActivityController<DailyOrderPayingActivity> payment = Robolectric.buildActivity(DailyOrderPayingActivity.class, paying).setup();
        TextView details = payment.get().findViewById(R.id.tv_details);
        StandInAppBackend.await(() -> "您已取消0次订单，今日剩余下单次数3次".contentEquals(details.getText()));
        // Destroys the payment screen, so it stops its work before the next test.
        payment.destroy();
    }

    @Test
    public void thePriceDetailsOpenTheFeeRules() {
        ActivityController<DailyOrderVmActivity> screen = Robolectric.buildActivity(DailyOrderVmActivity.class, oneDayRent()).setup();
        // The price details open in a dialog, and the fee-rules link in it must be visible before
        // it is tapped.
        AccountTestUser.tap(screen.get().findViewById(R.id.tv_price_detail));
        View feeRules = ShadowDialog.getLatestDialog().findViewById(R.id.tvFeeRules);
        assertTrue(feeRules.isShown());

        AccountTestUser.tap(feeRules);
        Intent rules = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        // The web page is opened with the title 费用规则.
        assertEquals("费用规则", rules.getStringExtra("title"));
        // Lets outstanding backend work finish before the screen is destroyed.
        StandInAppBackend.settle();
        screen.destroy();
    }
}
