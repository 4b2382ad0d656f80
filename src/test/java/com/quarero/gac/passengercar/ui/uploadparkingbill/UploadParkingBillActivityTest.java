/*
 * Tests of the parking-bill screen. A photo is handed to the screen through onImagesAdded and an
 * amount is typed. On confirm, the photo is uploaded and stopBill is posted with the order number,
 * the plate, the stored path returned for the photo and the amount, after which the screen
 * finishes. In the second test the photo is removed before confirming: a message is shown and the
 * screen stays open. open() builds the screen for a given order number after calling use().
 */
package com.quarero.gac.passengercar.ui.uploadparkingbill;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.ReservationOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;


import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UploadParkingBillActivityTest {

    @Test
    public void uploadingAParkingBillSendsThePhotoPathAmountAndOrder() throws Exception {
        UploadParkingBillActivity activity = open("SR100");
        // A real file is created because the screen reads the picked photo from its path.
        File photo = File.createTempFile("bill", ".jpg");
        // These four bytes give the file content.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The image picker is bypassed by calling the screen's callback directly with one image
        // entry.
        activity.onImagesAdded(Collections.singletonList(new ImageEntity(1, photo.getPath())));
        ((EditText) activity.findViewById(R.id.et_parking_bill_amount)).setText("25.5");
        activity.findViewById(R.id.btn_upload_confirm).performClick();

        StandInAppBackend.await(activity::isFinishing);
        String body = StandInAppBackend.last("m/stopBill").body;
        // "pics" carries the stored path returned for the photo, not the local temp path, so the
        // request is built from the upload's result. The amount "25.5" is sent as the number 25.5.
        assertTrue(body, body.contains("\"orderNo\":\"SR100\"") && body.contains("\"carplate\":\"粤A12345\"")
                && body.contains("\"pics\":[\"/feedback/2026/01/photo-0001.jpg\"]") && body.contains("\"amount\":25.5"));
    }

    @Test
    public void aPhotoThatIsGoneBySubmitEndsTheSubmitWithAMessage() throws Exception {
        UploadParkingBillActivity activity = open("SR101");
        File photo = File.createTempFile("bill", ".jpg");
        // This file is left empty, and it is deleted before the amount is typed and the bill is
        // confirmed.
        activity.onImagesAdded(Collections.singletonList(new ImageEntity(1, photo.getPath())));
        // the picked photo is deleted (e.g. from the gallery) before the bill is sent: compressing it fails
        assertTrue(photo.delete());
        ((EditText) activity.findViewById(R.id.et_parking_bill_amount)).setText("25.5");
        activity.findViewById(R.id.btn_upload_confirm).performClick();

        // The toast's text is read from its android.R.id.message view, and the wait lasts until
        // that exact message is shown.
        StandInAppBackend.await(() -> ShadowToast.getLatestToast() != null && "当前网络可能不好！".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
        // A failed submit must leave the screen open so the user can try again.
        assertFalse(activity.isFinishing());
    }

    /** The parking-bill screen of the given order of the car 粤A12345, against the stand-in. */
    private static UploadParkingBillActivity open(String no) {
        // Calling use() inside open() means each test starts against StandInAppBackend without a
        // separate setup method.
        StandInAppBackend.use();
        ReservationOrder order = new ReservationOrder();
        order.setNo(no);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadParkingBillActivity.class)
                .putExtra("data", order).putExtra("carplate", "粤A12345");
        return Robolectric.buildActivity(UploadParkingBillActivity.class, intent).setup().get();
    }
}
