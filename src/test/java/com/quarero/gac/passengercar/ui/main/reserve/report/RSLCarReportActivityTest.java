/*
 * Drives the pick-up report screen for a whitelisted user from opening to submit. The user, camera
 * and storage rights are set before the activity is built. The test checks the photo notice
 * dialog, then feeds one small JPEG to each of the four corner slots as a camera result. It
 * submits and reads back the request body that StandInAppBackend recorded, and the result code the
 * screen set. The @After step resets the static tap time so one test's clicks cannot block the
 * next.
 */
package com.quarero.gac.passengercar.ui.main.reserve.report;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.start.StartRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import dalvenix.zensator.cc.core.dialog.SingleButtonDialog;
import dalvenix.zensator.cc.core.utils.ClickUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RSLCarReportActivityTest {

    /** Tap guards keep state in static fields across tests in the sandbox: let them settle. */
    @After
    public void forgetTheLastTap() {
        // Draining the main looper first lets any queued click work run before the static time
        // goes back to 0.
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    @Test
    public void aWhitelistedUsersPickUpReportIsUploadedAndSubmitted() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        // Both rights are granted up front, so the screen's permission checks pass without a
        // system prompt that nothing here could answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As the reserved order's operate screen opens it for a whitelisted user.
        RSLCarReportActivity activity = Robolectric.buildActivity(RSLCarReportActivity.class, new Intent()
                .putExtra("cityCode", "440100").putExtra("seriesCode", "S001").putExtra("orderNo", "SC202612160001")
                .putExtra("orderId", "58001").putExtra("checkCarType", 111).putExtra("whiteUserFlag", true)).setup().get();
        // The shadow records activities started for a result and the result code the screen sets
        // on leaving.
        ShadowActivity shadow = shadowOf(activity);
        // The photo notice shows its one button, 我知道了.
        SingleButtonDialog notice = (SingleButtonDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof SingleButtonDialog).findFirst().get();
        // The texts are compared in view order: title, notice body, then the single button label.
        assertEquals(Arrays.asList("温馨提示", activity.getString(R.string.str_take_car_photo_pic_notice),
                activity.getString(R.string.str_i_know)), StartRun.texts(notice.getWindow().getDecorView()));
        // One 16x16 JPEG written to a temp file serves as the photo for every corner, handed back
        // by its path.
        File shot = File.createTempFile("corner", ".jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Each slot runs the same cycle: wait out the tap guard, click, take the camera intent the
        // click started, return the file path as its result, then wait until the latest dialog
        // closes.
        for (int id : new int[]{R.id.ll_left_front, R.id.ll_right_front, R.id.ll_left_behind, R.id.ll_right_behind}) {
            // Advancing the clock one second between clicks keeps the click guard from dropping a
            // click as a repeat.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent camera = shadow.getNextStartedActivityForResult().intent;
            shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("carReportPicPath", shot.getPath()));
            StandInAppBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_evaluation_submit).performClick();
        // Waiting on isFinishing covers both the submit request and the screen closing after it.
        StandInAppBackend.await(activity::isFinishing);

        String body = StandInAppBackend.last("tsl/api/app/order-sr/vehicle-condition/take-car/report").body;
        // The body must name the order and carry type SC; the body is also the failure message, so
        // a mismatch shows what was sent.
        assertTrue(body, body.contains("\"orderNo\":\"SC202612160001\"") && body.contains("\"type\":\"SC\""));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }
}
