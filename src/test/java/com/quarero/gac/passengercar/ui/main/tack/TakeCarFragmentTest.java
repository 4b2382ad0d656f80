/*
 * Each test writes its order and any other answers as files into a copy of StandInAppBackend's
 * data. It then starts a BackendServer on that folder, points the app at it, signs a user in and
 * opens MainActivity until the start button shows. From there it clicks through the panel and
 * reads the server's recorded requests, the intents started for a result, toasts and dialogs.
 * Report screens are built separately from the captured intent. The @After step tears down the
 * screens that were built, signs out, stops the server and switches back to StandInAppBackend.
 */
package com.quarero.gac.passengercar.ui.main.tack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.brivotro.lease.util.NoDoubleClickUtils;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.TsOrderOnwayPayInfoBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.main.MainActivity;
import com.quarero.gac.passengercar.ui.main.checkreport.CheckCarReportActivity;
import com.quarero.gac.passengercar.ui.main.checkreport.TsCheckCarReportActivity;

import org.junit.After;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

/**
 * The take-car panel of the main screen: 开始用车 leads to the pick-up check report of the order, or, where the
 * order may skip it, to the car's authorisation, its pick-up and the control-car screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeCarFragmentTest {
    /**
     * Holds this test's copy of the backend data; the auth test rewrites a file in it mid-run to
     * change what the server answers.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept as fields so leaveAndLogOut can destroy them; the report controllers stay null in tests
     * that never build them.
     */
    private ActivityController<MainActivity> screen;
    private ActivityController<TsCheckCarReportActivity> report;
    private ActivityController<CheckCarReportActivity> checkReport;
    /**
     * Started by openTakeCarPanel and stopped after each test.
     */
    private BackendServer backend;

    @After
    public void leaveAndLogOut() {
        // Only the report screens a test built are destroyed.
        if (report != null) {
            report.pause().stop().destroy();
        }
        if (checkReport != null) {
            checkReport.pause().stop().destroy();
        }
        screen.pause().stop().destroy();
        AppControl.setCurrentUser(null);
        AppControl.setCurrentUserInfo(null);
        // Stopping the server and calling use() sends later tests back to the default backend, not
        // this test's folder.
        backend.stop();
        StandInAppBackend.use();
    }

    @Test
    public void startingATimeShareOrderOpensItsPickUpCheckReport() throws Exception {
        // Only the order file is replaced; every other request is answered from the copied default
        // data.
        MainActivity main = openTakeCarPanel("tsl/api/app/order-ts/core/process.json", "{\"id\":301,\"no\":\"TS202612160001\",\"status\":\"ALLOCATED\","
                + "\"businessType\":1,\"vehicleVin\":\"LGBH52E08KY000001\",\"vehicleCityCode\":\"440100\",\"plateLicenseNo\":\"粤A10137D\",\"vehicleBrandName\":\"埃安\",\"vehicleSeriesName\":\"AION S\",\"endEnergyPercent\":\"80\","
                + "\"vehicleDynamicModel\":\"ELECTRIC\",\"startEnergyPercent\":\"80\",\"sustainedMileage\":460,\"timeCost\":0.5,\"distanceCost\":0.8,\"minPrice\":10,"
                + "\"reservationLocationLatitude\":23.1253,\"reservationLocationLongitude\":113.2701,\"latitude\":23.1253,\"longitude\":113.2701,"
                + "\"reservationTime\":" + System.currentTimeMillis() + "}");
        // With time cost 0.5 and distance cost 0.8 the label reads 0.5元/分钟+0.8元/公里, a sign the
        // order has reached the panel.
        StandInAppBackend.await(() -> "0.5元/分钟+0.8元/公里".contentEquals(((TextView) main.findViewById(R.id.tv_timeCost)).getText()));

        main.findViewById(R.id.open_door_text_btn).performClick();

        // Vehicle detail, the city's report switch and the skip flags (none set) lead to the report screen.
        Intent started = startedReport(main, TsCheckCarReportActivity.class);
        // The skip-report check must have been asked for this order's number.
        assertTrue(StandInAppBackend.last(backend, "tsl/api/app/order-ts/vehicle-condition/pass/query").query.contains("orderNo=TS202612160001"));
        // The captured intent is replayed into a real report screen to see what it loads from it.
        report = Robolectric.buildActivity(TsCheckCarReportActivity.class, started).setup();
        TextView tip = report.get().findViewById(R.id.tv_take_car_msg_info);
        // The cancel count text comes from the copied default data, which the report screen
        // requests itself.
        StandInAppBackend.await(() -> tip.getText().toString().contains("今日已取消0次订单，当日还可以再取消3次"));
    }

    @Test
    public void startingANewTimeShareOrderWhoseReportMayBeSkippedPicksUpTheCarOnceAuthorised() throws Exception {
        // Held in a variable because it is written again later with ALLOCATED changed to
        // PICKED_UP.
        String order = "{\"id\":302,\"no\":\"TS202612160002\",\"status\":\"ALLOCATED\",\"businessType\":1,\"vehicleVin\":\"LGBH52E08KY000002\","
                + "\"vehicleCityCode\":\"440100\",\"plateLicenseNo\":\"粤A10138D\",\"vehicleBrandName\":\"埃安\",\"vehicleSeriesName\":\"AION S\",\"endEnergyPercent\":\"80\",\"latitude\":23.1253,\"longitude\":113.2701,"
                + "\"reservationLocationLatitude\":23.1253,\"reservationLocationLongitude\":113.2701,"
                + "\"vehicleDynamicModel\":\"ELECTRIC\",\"startEnergyPercent\":\"80\",\"sustainedMileage\":460,\"endOdometer\":12580,\"timeCost\":0.5,\"distanceCost\":0.8,\"minPrice\":10}";
        // A white-listed user whose order may skip its pick-up report, and a trip with nothing to pay yet.
        MainActivity main = openTakeCarPanel("tsl/api/app/order-ts/core/process.json", order,
                "tsl/api/app/enrollee/personal-details.json", "{\"id\":10001,\"phone\":\"13800000000\",\"faceValidate\":true,"
                        + "\"whiteListState\":true,\"whiteListVerificationState\":true,\"identityReviewType\":\"PASS\",\"licensingReviewType\":\"PASS\"}",
                "tsl/api/app/order-ts/vehicle-condition/pass/query.json", "{\"frontPickUpCar\":true}",
                "tsl/api/app/order-ts/core/payment-calculate-on-way.json", "{\"vin\":\"LGBH52E08KY000002\",\"expectAmount\":\"0\",\"unpaidAmount\":\"0\"}");
        // Waiting on the white-list flag shows the personal-details answer has reached AppControl
        // before the click.
        StandInAppBackend.await(() -> AppControl.getUserInfo().isWhiteListState());

        main.findViewById(R.id.open_door_text_btn).performClick();

        // No report screen: the order may be taken under the new interface, and the car's authorisation comes back.
        StandInAppBackend.await(() -> ShadowToast.showedToast("auth-10001"));
        // From the pick-up on, the stand-in answers the order as picked up.
        Files.write(folder.getRoot().toPath().resolve("tsl/api/app/order-ts/core/process.json"), order.replace("ALLOCATED", "PICKED_UP").getBytes("UTF-8"));
        // The panel's key pick-up (m/reservationOrders/{id}/pickup) answers to the start bar (authOk); the order being new, it picks up the car.
        StandInAppBackend.allowClicks();
        // The order file is rewritten before this click, so reloads after the pick-up are answered
        // with PICKED_UP.
        main.findViewById(R.id.iv_seek).performClick();

        // The control-car screen shows the car's state and, the order reloaded, the map the trip's fee.
        StandInAppBackend.await(() -> {
            // The check repeats until the fragment is resumed, its car info is visible and a map
            // marker shows its fee window, as these arrive by separate requests.
            Fragment controlCar = main.getSupportFragmentManager().findFragmentByTag("ControlCarFragment");
            return controlCar != null && controlCar.isResumed() && controlCar.getView().findViewById(R.id.ll_car_info).isShown()
                    && tripFeeShown(main.getWindow().getDecorView());
        });
        // No cancel request may have gone out during the authorised pick-up.
        assertNull(StandInAppBackend.last(backend, "tsl/api/app/order-ts/core/cancel"));
        // The body is compared whole, so the order id must go as the string 302 with nothing else.
        assertEquals("{\"orderId\":\"302\"}", StandInAppBackend.last(backend, "tsl/api/app/order-ts/core/pick-up-order").body);
        // The key pick-up carries the order's reserved position to its fraction of a degree.
        String pickUp = StandInAppBackend.last(backend, "tsl/api/rcs/m/reservationOrders/302/pickup").body;
        // The order's reserved position (23.1253, 113.2701) must be sent, not the device position
        // 23.12910,113.26440 set in openTakeCarPanel.
        assertTrue(pickUp, pickUp.contains("\"longitude\":113.2701") && pickUp.contains("\"latitude\":23.1253"));
    }

    @Test
    public void startingADailyRentOrderOpensItsCheckReportWithTheCancelCount() throws Exception {
        MainActivity main = openTakeCarPanel("tsl/api/app/order-sr/core/user-order-process.json", "{\"id\":2,\"no\":\"SR202612160002\",\"status\":\"BOOK\","
                + "\"paymentStatus\":\"BOOK_PAID\",\"cityCode\":\"440100\",\"orderVehicle\":{\"vin\":\"LMGAJ1S88L1000001\",\"plateLicenseNo\":\"粤A12345\",\"modelName\":\"AION S 炫 580\",\"seriesName\":\"AION S\"}}");

        main.findViewById(R.id.open_door_text_btn).performClick();

        // This daily-rent order leads to CheckCarReportActivity instead of the time-share report.
        Intent started = startedReport(main, CheckCarReportActivity.class);
        assertTrue(StandInAppBackend.last(backend, "tsl/api/app/order-sr/vehicle-condition/pass/query").query.contains("orderNo=SR202612160002"));
        checkReport = Robolectric.buildActivity(CheckCarReportActivity.class, started).setup();
        TextView tip = checkReport.get().findViewById(R.id.tv_take_car_msg_info);
        StandInAppBackend.await(() -> tip.getText().toString().endsWith("今日已取消0次订单，当日还可以再取消3次"));
    }

    @Test
    public void aCancelThatTheServerRefusesKeepsTheOrderAndSaysWhy() throws Exception {
        // The last pair replaces the cancel answer with an envelope whose status is FAILED and
        // whose errmsg the panel must show.
        MainActivity main = openTakeCarPanel("tsl/api/app/order-ts/core/process.json", "{\"id\":303,\"no\":\"TS202612160003\",\"status\":\"ALLOCATED\","
                + "\"businessType\":1,\"vehicleVin\":\"LGBH52E08KY000003\",\"vehicleCityCode\":\"440100\",\"plateLicenseNo\":\"粤A10139D\",\"vehicleBrandName\":\"埃安\",\"vehicleSeriesName\":\"AION S\",\"endEnergyPercent\":\"80\","
                + "\"vehicleDynamicModel\":\"ELECTRIC\",\"startEnergyPercent\":\"80\",\"sustainedMileage\":460,\"timeCost\":0.5,\"distanceCost\":0.8,\"minPrice\":10,"
                + "\"latitude\":23.1253,\"longitude\":113.2701,\"reservationTime\":" + System.currentTimeMillis() + "}",
                // The cancel is refused: the order is still the user's.
                "tsl/api/rcs/m/reservationOrders/{id}/cancel.envelope.json",
                "{\"status\":\"FAILED\",\"data\":null,\"errors\":[{\"errcode\":\"order.state\",\"errmsg\":\"订单状态已变更，无法取消\"}]}");

        // The cancel icon opens a confirm dialog, whose 确定 button then sends the cancel.
        AccountTestUser.tap(main.findViewById(R.id.iv_cancel));
        AccountTestUser.tap(AccountTestUser.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        // The panel's location toast may follow it when the map has no fix yet.
        StandInAppBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(toast -> "订单状态已变更，无法取消".contentEquals(
                ((TextView) toast.getView().findViewById(android.R.id.message)).getText())));
        // The order number, not the id 303, fills the cancel path.
        assertNotNull(StandInAppBackend.last(backend, "tsl/api/rcs/m/reservationOrders/TS202612160003/cancel"));
        // Every dialog shown so far is checked, since a cancelled notice could be any of them.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && StartRun.texts(dialog.getWindow().getDecorView()).contains("您的订单已取消"));
        }
        // The start button still showing shows the panel kept the order.
        assertTrue(main.findViewById(R.id.open_door_text_btn).isShown());
    }

    /** The main screen of a signed-in user whose current order (the given answer of the given path) waits to be taken; then other paths and their answers. */
    private MainActivity openTakeCarPanel(String... answers) throws Exception {
        // A fixed device position, set before the main screen starts its location work.
        System.setProperty("amap.location", "23.12910,113.26440");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        File data = orderData();
        // Answers come in pairs: answers[i] is a path under the data folder and answers[i + 1] its
        // content; an odd count throws on the last pair.
        for (int i = 0; i < answers.length; i += 2) {
            Files.write(data.toPath().resolve(answers[i]), answers[i + 1].getBytes("UTF-8"));
        }
        // The server starts only once every answer is written, so its first replies already use
        // them.
        backend = BackendServer.start(0, data);
        StandInAppBackend.pointAt(backend);
        // Resets this click guard's static time so the test's first click is not taken as a
        // repeat.
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", 0L);
        User user = new User();
        user.setAid("10086");
        user.setToken("token-1");
        // AppControl holds the user and user info that leaveAndLogOut clears.
        AppControl.setCurrentUser(user);
        UserInfo info = new UserInfo();
        info.setPhone("13800138000");
        AppControl.setCurrentUserInfo(info);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // The null check covers the time before the panel's layout is added.
        StandInAppBackend.await(() -> main.findViewById(R.id.open_door_text_btn) != null && main.findViewById(R.id.open_door_text_btn).isShown());
        return main;
    }

    /** The intent of the report screen that the panel starts for its result. */
    private static Intent startedReport(MainActivity main, Class<?> screen) throws InterruptedException {
        // getNextStartedActivityForResult removes each intent it returns, so intents for other
        // screens are dropped while polling. The one-slot array lets the lambda hand the match
        // out.
        ShadowActivity shadow = shadowOf(main);
        Intent[] started = new Intent[1];
        StandInAppBackend.await(() -> {
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null && new ComponentName(main, screen).equals(next.intent.getComponent())) {
                started[0] = next.intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Whether the map under root shows a car marker with a trip's fee in its info window. */
    private static boolean tripFeeShown(View root) {
        // A MapView counts if any marker holds a TsOrderOnwayPayInfoBean and has its info window
        // open.
        if (root instanceof MapView) {
            for (Marker marker : ((MapView) root).getMap().getMarkers()) {
                if (marker.getObject() instanceof TsOrderOnwayPayInfoBean && marker.isInfoWindowShown()) {
                    return true;
                }
            }
        }
        // Depth-first over the children; the instanceof test in the condition ends the loop at
        // once for views that are not groups.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tripFeeShown(((ViewGroup) root).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** A copy of the stand-in's data. */
    private File orderData() throws Exception {
        // Each test gets a fresh copy under the temporary folder, so files written into it do not
        // touch the shared data.
        return StandInAppBackend.copyOfData(folder.getRoot()).toFile();
    }
}
