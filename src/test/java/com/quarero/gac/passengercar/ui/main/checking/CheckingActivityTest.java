/*
 * Opens CheckingActivity with an order, picks the second inside condition, hands it one photo and
 * submits, then checks the JSON body the backend received for that order's condition endpoint. The
 * photo is given straight to showImages rather than through a picker.
 */
package com.quarero.gac.passengercar.ui.main.checking;

import android.content.Intent;
import android.widget.RadioButton;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ImageEntity;
import com.quarero.gac.passengercar.bean.ReservationOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;


import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CheckingActivityTest {

    @Test
    public void submittingSendsTheConditionChosenWithThePhoto() throws Exception {
        // Switched on before the activity exists, so its first requests already go to
        // StandInAppBackend.
        StandInAppBackend.use();
        ReservationOrder order = new ReservationOrder();
        order.setNo("SR100");
        order.setPlateLicenseNo("粤A12345");
        // as the manifest allows it to be opened, with the order the screen reads
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckingActivity.class).putExtra("ReservationOrder", order);
        CheckingActivity activity = Robolectric.buildActivity(CheckingActivity.class, intent).setup().get();
        // This choice is what turns into sanitaryState GARBAGE in the submitted body.
        activity.findViewById(R.id.rb_inside2).performClick();
        File photo = File.createTempFile("checking", ".jpg");
        // Four bytes under a .jpg name give the screen a real file path to send.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        activity.showImages(Collections.singletonList(new ImageEntity(1, photo.getPath())));
        activity.findViewById(R.id.tv_submit).performClick();

        // Submission runs in the background, so the test waits until the request has been
        // recorded.
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/rcs/m/reservationOrders/SR100/condition") != null);
        String body = StandInAppBackend.last("tsl/api/rcs/m/reservationOrders/SR100/condition").body;
        // The photo name checked is not the temp file's name, so the body carries a name returned
        // for the photo rather than the local path.
        assertTrue(body, body.contains("\"scratch\":\"正常\"") && body.contains("\"sanitaryState\":\"GARBAGE\"")
                && body.contains("\"goingWell\":true") && body.contains("photo-0001.jpg"));
        // The two inside choices exclude each other: picking the second leaves the first
        // unchecked.
        assertFalse(((RadioButton) activity.findViewById(R.id.rb_inside1)).isChecked());
    }
}
