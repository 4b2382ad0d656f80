/*
 * Runs TsCheckCarReportActivity through its intent extras, the current user held in AppControl and
 * StandInAppBackend. The first test opens the screen with a report required, dismisses the photo
 * notice, skips the report through its confirm dialog, and checks the pass request and that the
 * identity step shows; the second opens it straight on the identity step and counts liveness
 * launches. Dialogs are driven through their decor views with the tap helper, and the @After
 * method ends the activity and clears the user.
 */
package com.quarero.gac.passengercar.ui.main.checkreport;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.start.StartRun;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dalvenix.zensator.cc.core.dialog.SingleButtonDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The time-share pick-up report as the take-car panel opens it (a user not white-listed, the city asking for a report). */
@RunWith(RobolectricTestRunner.class)
public class TsCheckCarReportActivityTest {

    /**
     * Kept as a field so leave() can take the activity through its lifecycle after each test.
     */
    private ActivityController<TsCheckCarReportActivity> screen;

    @After
    public void leave() {
        // Ends the activity, then runs its posted work, then clears both user values so the next
        // test starts without them.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        AppControl.setCurrentUser(null);
        AppControl.setCurrentUserInfo(null);
    }

    @Test
    public void skippingThePickUpReportReportsTheSkipAndGoesOnToTheIdentityStep() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        UserInfo info = new UserInfo();
        info.setPhone("13800138000");
        AppControl.setCurrentUserInfo(info);
        ReservationOrder order = new ReservationOrder();
        order.setNo("TS202612160003");
        order.setBusinessType(1);
        order.setVehicleCityCode("440100");
        screen = Robolectric.buildActivity(TsCheckCarReportActivity.class, new Intent().putExtra("checkCarType", 110)
                .putExtra("orderDataInfo", order).putExtra("reportCityConfig", true).putExtra("carReportFlag", false)
                .putExtra("whiteUserFlag", false)).setup();
        TsCheckCarReportActivity report = screen.get();
        TextView tip = report.findViewById(R.id.tv_take_car_msg_info);
        // The cancel counts in this text come from the backend's answer, so the test waits for it
        // rather than reading at once.
        StandInAppBackend.await(() -> tip.getText().toString().contains("今日已取消0次订单，当日还可以再取消3次"));
        // The photo notice has its one button.
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Title, message and the single button text, in that order.
        assertEquals(Arrays.asList("温馨提示", report.getString(R.string.str_take_car_photo_pic_notice), report.getString(R.string.str_i_know)),
                StartRun.texts(notice));
        tap(notice, report.getString(R.string.str_i_know));

        // Tapping the button must close the notice before the skip control is used.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        report.findViewById(R.id.tv_btn_skip).performClick();
        // Lets the click's posted work run so the skip dialog is shown.
        shadowOf(Looper.getMainLooper()).idle();

        // The newest dialog must be a SingleButtonDialog, or the cast fails here.
        SingleButtonDialog skip = (SingleButtonDialog) ShadowDialog.getLatestDialog();
        List<String> texts = StartRun.texts(skip.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("外观检查") && texts.contains("继续跳过"));
        tap(skip.getWindow().getDecorView(), "继续跳过");

        // The skip is reported (the loading dialog shown for it closes on the answer) and the identity step shows.
        StandInAppBackend.await(() -> ShadowDialog.getLatestDialog() != skip && !ShadowDialog.getLatestDialog().isShowing()
                && report.findViewById(R.id.rl_IdentityAuthentication).isShown());
        String body = StandInAppBackend.last("tsl/api/app/order-ts/vehicle-condition/pass").body;
        // The type goes as the string "1", not a number.
        assertTrue(body, body.contains("\"orderNo\":\"TS202612160003\"") && body.contains("\"type\":\"1\""));
        // Skipping leaves the activity open for the identity step.
        assertTrue(!skip.isShowing() && !report.isFinishing());
    }

    /** With camera and storage allowed, one tap on the identity step opens one liveness check. */
    @Test
    public void theIdentityStepOpensOneLivenessCheck() throws Exception {
        StandInAppBackend.use();
        // All three permissions are granted so no permission request stands before the launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        UserInfo info = new UserInfo();
        info.setPhone("13800138000");
        info.setFaceAccept(true);
        AppControl.setCurrentUserInfo(info);
        ReservationOrder order = new ReservationOrder();
        order.setNo("TS202612160004");
        order.setBusinessType(1);
        order.setVehicleCityCode("440100");
        // a city without a pick-up report: the screen opens on the identity step
        screen = Robolectric.buildActivity(TsCheckCarReportActivity.class, new Intent().putExtra("checkCarType", 110)
                .putExtra("orderDataInfo", order).putExtra("reportCityConfig", false).putExtra("carReportFlag", false)
                .putExtra("whiteUserFlag", false)).setup();
        TsCheckCarReportActivity report = screen.get();
        ((CheckBox) report.findViewById(R.id.cbAgreement)).setChecked(true);
        // The agreement box is checked first, before the authentication click.
        report.findViewById(R.id.tv_to_authentication).performClick();

        // Collects every activity start, since each getNextStartedActivity call removes the intent
        // it returns.
        List<Intent> started = new ArrayList<>();
        StandInAppBackend.await(() -> {
            for (Intent next; (next = shadowOf(report).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            return !started.isEmpty();
        });
        // After the first start is seen, pending work is settled and the looper run so a later
        // second launch would also be caught.
        StandInAppBackend.settle();
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(report).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        // Exactly one started intent may name MotionLivenessActivity; intents without a component
        // are left out of the count.
        assertEquals(1, started.stream().filter(i -> i.getComponent() != null
                && MotionLivenessActivity.class.getName().equals(i.getComponent().getClassName())).count());
    }

    /** Taps the visible view under root that shows the text. */
    private static void tap(View root, String text) {
        // Clicks every shown TextView, the root included, whose text equals the given one, and
        // does not stop at the first match.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        }
        // Recurses into each child of a ViewGroup, so nested buttons are reached.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            tap(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
