/*
 * Drives the car-confirmation screen in Robolectric against a local backend and checks what it
 * sends and where it leads. The account test confirms a car and expects two requests in order: a
 * pick-up check with lob=TS, then a time-share order carrying the VIN. It also expects the screen
 * to finish with a success message. The other two tests use open, which starts a private
 * BackendServer over a copied data folder with one answer overwritten. They cover a failed account
 * check that offers the deposit screen, and a daily-rent quote recomputed from calendar dates and
 * then from a package. Whenever a test starts a private server, the @After method stops it and
 * restores StandInAppBackend's shared backend.
 */
package com.quarero.gac.passengercar.ui.main.confirmusecar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.wallet.deposit.NewDepositActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Calendar;

import backend.BackendServer;

import dalvenix.zensator.cc.core.utils.ClickUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmUseCarActivityTest {

    /**
     * Holds the copied backend data for open; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;

    /** Tap guards keep state in static fields across tests in the sandbox: let them settle. */
    @After
    public void forgetTheLastTap() {
        // Runs whatever the test left posted on the main looper before the tap guard's time is
        // cleared, so none of it records a new tap afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        // Sets ClickUtils' last tap time back to zero, so the next test's first tap is not
        // measured against this test's last one.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        if (backend != null) {
            // Stops this test's server and points the app back at the shared backend, so later
            // tests do not talk to a stopped server.
            backend.stop();
            StandInAppBackend.use();
        }
    }

    /** The screen for a car, against a copy of the stand-in's data where one path answers otherwise. */
    private ConfirmUseCarActivity open(Card card, String path, String answer) throws Exception {
        // Each call copies the whole data set into the temporary folder, so the overwrite below
        // touches only this test.
        Path data = StandInAppBackend.copyOfData(folder.getRoot());
        // The path is relative to the data root and names the file the server answers from, for
        // example the pick-up check's envelope file.
        Files.write(data.resolve(path), answer.getBytes(StandardCharsets.UTF_8));
        // The server is started on the copy, so only files written above differ from what
        // StandInAppBackend.use() serves.
        backend = BackendServer.start(0, data.toFile());
        StandInAppBackend.pointAt(backend);
        User user = new User();
        user.setToken("token-10001");
        // The token must be in place before the activity is built, because setup() runs its create
        // and resume steps, which can already send requests.
        AppControl.setCurrentUser(user);
        return Robolectric.buildActivity(ConfirmUseCarActivity.class, new Intent().putExtra("card", card)).setup().get();
    }

    @Test
    public void confirmingTheCarChecksTheAccountThenCreatesTheTimeShareOrder() throws InterruptedException {
        // Uses the shared backend unchanged, so both answers this test checks come from its
        // default data.
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        Card card = new Card(false);
        card.setVehicleVin("LGAC0000000000001");
        card.setPlateLicenseNo("粤A12345");
        card.setSeriesNameex("GS4");
        ConfirmUseCarActivity activity = Robolectric.buildActivity(ConfirmUseCarActivity.class,
                new Intent().putExtra("card", card)).setup().get();
        TextView name = activity.findViewById(R.id.tv_new_use_car_name);
        // The name shown is longer than the card's series name, so reaching it means the screen
        // has had its first answer.
        StandInAppBackend.await(() -> "GS4 舒适版".equals(name.getText().toString()));

        ((CheckBox) activity.findViewById(R.id.cbAgreement)).setChecked(true);
        // Runs main-looper work scheduled within the next second of simulated time, so the screen
        // has handled the checked box before the button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_new_use_car).performClick();
        // The screen only finishes after both requests have been answered, so the assertions below
        // read requests that have already completed.
        StandInAppBackend.await(activity::isFinishing);

        // The check's query must be exactly lob=TS, with no other parameter.
        assertEquals("lob=TS", StandInAppBackend.last("tsl/api/app/order/common/check-pick-up-order").query);
        String body = StandInAppBackend.last("tsl/api/app/order-ts/core/create-order").body;
        assertTrue(body, body.contains("LGAC0000000000001"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The message is read from the result the screen set, not from a toast.
        assertEquals("车辆锁定成功", shadowOf(activity).getResultIntent().getStringExtra("msg"));
    }

    @Test
    public void anAccountWhoseDepositIsUnavailableIsTakenToTheDepositScreen() throws Exception {
        Card card = new Card(false);
        card.setVehicleVin("LGAC0000000000001");
        card.setSeriesNameex("GS4");
        // Only the pick-up check is answered with FAILED and this error code; every other path
        // answers as in the shared data.
        ConfirmUseCarActivity activity = open(card, "tsl/api/app/order/common/check-pick-up-order.envelope.json",
                "{\"status\":\"FAILED\",\"data\":null,\"errors\":[{\"errcode\":\"ENROLLEE_ACCOUNT_UNAVAILABLE\",\"errmsg\":\"账户不可用\"}]}");
        TextView name = activity.findViewById(R.id.tv_new_use_car_name);
        StandInAppBackend.await(() -> "GS4 舒适版".equals(name.getText().toString()));

        // The agreement box is left unchecked here; the test expects the failed check to show the
        // dialog even so.
        activity.findViewById(R.id.btn_new_use_car).performClick();
        // Waits for a showing dialog that holds a button reading 去充值, since earlier dialogs may
        // still be in the shown list.
        StandInAppBackend.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && AccountTestUser.withText(d.getWindow().getDecorView(), "去充值") != null));
        // Takes the last showing dialog in the list, which is the one found by the wait above.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).reduce((a, b) -> b).get();
        AccountTestUser.withText(dialog.getWindow().getDecorView(), "去充值").performClick();

        // The deposit screen is started from the dialog's button, with the confirmation screen as
        // its caller.
        assertEquals(NewDepositActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void datesPickedInTheDailyRentCalendarAreQuotedAndAPackageRunsFromTheirStart() throws Exception {
        // Every date in the test is built from this one instant, so the calendar days, start and
        // end line up to the millisecond.
        Calendar today = Calendar.getInstance();
        StringBuilder days = new StringBuilder();
        // Builds seven calendar days, today through today plus six, each priced 19900 and in
        // stock. The first has no leading comma, so the list joins into valid JSON.
        for (int i = 0; i < 7; i++) {
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.DAY_OF_MONTH, i);
            days.append(i == 0 ? "" : ",").append("{\"calendarDay\":\"").append(day.getTimeInMillis()).append("\",\"price\":19900,\"stockStatus\":1}");
        }
        Card card = new Card(false);
        card.setVehicleVin("LGAC0000000000002");
        card.setSeriesNameex("AION S");
        card.setModelName("AION S 炫 580");
        // Tab 3 is the one this test expects to show the daily-rent quote, the calendar row and
        // the package list.
        card.setShowFragmentTab(3);
        // Overwrites the daily-rent quote with the seven days above and one three-day package.
        ConfirmUseCarActivity activity = open(card, "tsl/api/app/order-sr/core/book-order-calculate.json",
                "{\"orderRentalCost\":\"19900\",\"expectAmount\":\"19900\",\"unpaidAmount\":\"19900\",\"showRentalCostCalendars\":[" + days
                        + "],\"orderPackages\":[{\"packageName\":\"三日租\",\"packageDays\":\"3\",\"packageAvgAmount\":\"18000\",\"packageId\":\"7\"}]}");
        TextView average = activity.findViewById(R.id.tv_avg_price);
        // The answer's 19900 is expected to show as ￥199 per day.
        StandInAppBackend.await(() -> "约￥199/天".contentEquals(average.getText()));

        // The calendar, opened from 按日计费, answers two days from the day after tomorrow.
        activity.findViewById(R.id.layout_custom_package).performClick();
        // The calendar is started for a result, and the test answers it by hand instead of running
        // it.
        ShadowActivity.IntentForResult calendar = shadowOf(activity).getNextStartedActivityForResult();
        Calendar start = (Calendar) today.clone();
        // Start is today plus 2 and end is start plus 2, so the range is today plus 2 to today
        // plus 4.
        start.add(Calendar.DAY_OF_MONTH, 2);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 2);
        shadowOf(activity).receiveResult(calendar.intent, Activity.RESULT_OK,
                new Intent().putExtra("STRING_START_DATE", start).putExtra("STRING_END_DATE", end));
        // Reads from this test's own server, and waits until a quote request carries the picked
        // start in milliseconds.
        StandInAppBackend.await(() -> StandInAppBackend.last(backend, "tsl/api/app/order-sr/core/book-order-calculate").query
                .contains("bookPickUpTime=" + start.getTimeInMillis()));
        String quote = StandInAppBackend.last(backend, "tsl/api/app/order-sr/core/book-order-calculate").query;
        // The same request must carry the picked end as the return time.
        assertTrue(quote, quote.contains("bookReturnTime=" + end.getTimeInMillis()));

        // The three-day package then runs from that start.
        RecyclerView packages = activity.findViewById(R.id.rv_packages);
        // Package rows are laid out only after the quote answer arrives, so the test waits for a
        // child before tapping.
        StandInAppBackend.await(() -> packages.getChildCount() > 0);
        packages.getChildAt(0).findViewById(R.id.rel_item_user_car_2).performClick();
        // Picking the three-day package sets the rent length to that package's days, 共3天, counted
        // from the calendar start.
        assertEquals("共3天", ((TextView) activity.findViewById(R.id.tv_rent_days)).getText().toString());
    }
}
