/*
 * Opens CarCameraActivity with report picture type 3 and plays the camera's result back through
 * its Robolectric shadow. The activity starts an image-capture intent for result as soon as it is
 * set up; each test takes that intent, delivers a result and checks what the activity returns and
 * whether it finishes. The covered paths are a thumbnail bitmap in the data extra, a full picture
 * written to the capture's output uri, and a cancelled capture.
 */
package com.quarero.gac.passengercar.ui.main.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarCameraActivityTest {

    private CarCameraActivity open() {
        // The type 3 given here reappears as the car_report_3_ prefix of the returned file name.
        Intent intent = new Intent().putExtra("carReportPicType", 3);
        return Robolectric.buildActivity(CarCameraActivity.class, intent).setup().get();
    }

    @Test
    public void returnsTheShotAsAFilePathForTheReport() {
        CarCameraActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        // Taking the pending intent also removes it from the shadow's queue.
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // An 8×8 bitmap is enough to make the activity write a non-empty file.
        Bitmap shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadow.receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", shot));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        File file = new File(shadow.getResultIntent().getStringExtra("carReportPicPath"));
        assertTrue(file.getName().startsWith("car_report_3_"));
        // A non-zero length shows the bitmap was actually written, not just named.
        assertTrue(file.length() > 0);
    }

    @Test
    public void returnsTheFullPictureTheCameraWrote() throws Exception {
        CarCameraActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        Intent capture = shadow.getNextStartedActivityForResult().intent;

        // 200 000 bytes are written to the uri the activity put in EXTRA_OUTPUT, and the exact
        // length is compared below, so the activity must return every byte of that file.
        byte[] picture = new byte[200_000];
        try (OutputStream out = activity.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(picture);
        }
        // With a null data intent, only the output uri carries the picture.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(picture.length, new File(shadow.getResultIntent().getStringExtra("carReportPicPath")).length());
    }

    @Test
    public void cancelledCameraReturnsNoPicture() {
        CarCameraActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        // A cancelled result with no data must still make the activity finish, with
        // RESULT_CANCELED as its own result.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
    }
}
