/*
 * Takes the take-car report screen through four corner photos and its submit button. For each
 * corner it clicks the view, answers the camera intent with the path of one real JPEG, and waits
 * for the loading dialog to close; submitting then finishes the activity with RESULT_OK and posts
 * a body holding the order number and a photo path. Clicks are spaced by advancing the main looper
 * clock, and the @After method resets ClickUtils's static state.
 */
package com.quarero.gac.passengercar.ui.main.checkreport;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import dalvenix.zensator.cc.core.utils.ClickUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckCarReportActivityTest {

    /** Tap guards keep state in static fields across tests in the sandbox: let them settle. */
    @After
    public void forgetTheLastTap() {
        // Runs posted work first so none of it fires after the reset below.
        shadowOf(Looper.getMainLooper()).idle();
        // Zero lets the next test's first click pass ClickUtils's guard.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    @Test
    public void fourCornerPhotosAreUploadedAndTheTakeCarReportSubmitted() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        // Granted so the screen's permission checks pass and a click goes straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReservationOrder order = new ReservationOrder();
        order.setNo("TS202612160001");
        order.setBusinessType(1);
        order.setVehicleCityCode("440100");
        CheckCarReportActivity activity = Robolectric.buildActivity(CheckCarReportActivity.class,
                new Intent().putExtra("checkCarType", 111).putExtra("orderDataInfo", order)).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // A 16×16 bitmap compressed to JPEG gives a file that can be decoded, unlike arbitrary
        // bytes.
        File shot = File.createTempFile("corner", ".jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        for (int id : new int[]{R.id.ll_left_front, R.id.ll_right_front, R.id.ll_left_behind, R.id.ll_right_behind}) {
            // One second of looper time before each click keeps successive clicks apart for the
            // tap guard.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent camera = shadow.getNextStartedActivityForResult().intent;
            // The result uses the carReportPicPath extra, the same one CarCameraActivity returns.
            shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("carReportPicPath", shot.getPath()));
            // Relies on a dialog having been shown; the next corner is clicked only after it
            // closes.
            StandInAppBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_evaluation_submit).performClick();
        StandInAppBackend.await(activity::isFinishing);

        String body = StandInAppBackend.last("tsl/api/app/order-ts/vehicle-condition/take-car/report").body;
        // Both parts must hold: the order number from the intent and the photo path the backend
        // gave back.
        assertTrue(body, body.contains("\"orderNo\":\"TS202612160001\"") && body.contains("\"picRA\":\"feedback/2026/01/photo-0001.jpg\""));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }
}
