/*
 * Opens ReturnCarDialog on a plain activity, taps its return-car button and checks the three
 * requests that follow. The lambda passed last records a value when it is called with user and car
 * coordinates, and that ends the wait. The test then checks the validity check's query, the order
 * check's body and the result poll's query.
 */
package com.quarero.gac.passengercar.new_return_car;

import android.app.Activity;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReturnCarDialogTest {

    @Test
    public void returningWithoutBluetoothChecksTheOrderSendsTheReturnAndPollsItsResult() throws InterruptedException {
        StandInAppBackend.use();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> located = new ArrayList<>();
        ReturnCarDialog dialog = new ReturnCarDialog(activity, activity, "VIN1", "SR", "SR100",
                (userLat, userLng, carLat, carLng) -> located.add(userLat + carLat));
        dialog.show();
        dialog.findViewById(R.id.tv_back_car).performClick();

        StandInAppBackend.await(() -> !located.isEmpty());
        // The constructor got "VIN1", "SR", "SR100", yet the query reads vin=VIN1, orderNo=SR100,
        // lob=SR: the third string is the order number and the second is lob.
        assertEquals("vin=VIN1&orderNo=SR100&lob=SR",
                StandInAppBackend.last("tsl/api/app/order/common/return-car-valid-net").query);
        String body = StandInAppBackend.last("tsl/api/app/order/common/check-return-order-net").body;
        assertTrue(body, body.contains("\"orderNo\":\"SR100\"") && body.contains("\"lob\":\"SR\""));
        // startsWith leaves room for further parameters after lob.
        assertTrue(StandInAppBackend.last("tsl/api/app/order/common/check-return-order-net-result").query.startsWith("orderNo=SR100&lob=SR"));
    }
}
