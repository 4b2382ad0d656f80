/*
 * Opens ConfirmReturnLocationActivity with an order, waits for the screen to take the order detail
 * from the backend, fills in the area and address, and confirms. A shown dialog with 提交成功 marks
 * success, and the stopBill body must carry the order number, both fields and the plate from the
 * detail rather than from the intent.
 */
package com.quarero.gac.passengercar.ui.main.confirmreturnlocation;

import android.content.Intent;
import android.widget.EditText;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.start.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;


import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfirmReturnLocationActivityTest {

    @Test
    public void confirmingTheReturnLocationSubmitsTheAddressForTheOrder() throws InterruptedException {
        StandInAppBackend.use();
        ReservationOrder order = new ReservationOrder();
        order.setNo("SR100");
        // Business type 2, with plate 粤A12345 in the intent.
        order.setBusinessType(2);
        order.setPlateLicenseNo("粤A12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmReturnLocationActivity.class)
                .putExtra("reservationOrder", order);
        // Once built, the screen's private field reservation is read by reflection; the wait ends
        // when its plate changes from 粤A12345 to 粤A67890.
        ConfirmReturnLocationActivity activity = Robolectric.buildActivity(ConfirmReturnLocationActivity.class, intent).setup().get();
        // The screen takes the daily order as the backend has it (order-sr/core/detail; the stand-in's plate).
        StandInAppBackend.await(() -> "粤A67890".equals(
                ((ReservationOrder) ReflectionHelpers.getField(activity, "reservation")).getPlateLicenseNo()));
        // The detail request must carry the intent's order number.
        assertTrue(StandInAppBackend.last("tsl/api/app/order-sr/core/detail").query.contains("orderNo=SR100"));
        ((EditText) activity.findViewById(R.id.et_confirm_return_location_item_1)).setText("天河区");
        ((EditText) activity.findViewById(R.id.et_confirm_return_location_item_2)).setText("体育西路1号B2层");
        // The two fields are filled before the click, so the body has both.
        activity.findViewById(R.id.btn_confirm_return_location).performClick();

        // Any shown dialog counts, not only the latest, as long as it is showing with 提交成功 among
        // its texts.
        StandInAppBackend.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && StartRun.texts(d.getWindow().getDecorView()).contains("提交成功")));
        String body = StandInAppBackend.last("m/stopBill").body;
        // carplate is 粤A67890, so the submission uses the order the screen fetched, not the one
        // passed in.
        assertTrue(body, body.contains("\"orderNo\":\"SR100\"") && body.contains("\"area\":\"天河区\"")
                && body.contains("\"address\":\"体育西路1号B2层\"") && body.contains("\"carplate\":\"粤A67890\""));
    }
}
