package com.quarero.gac.passengercar.ui.dz_pay;

import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.internet.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DzPayApiTest {

    /** A regular order's status is asked of the sub-order endpoint, not the reservation one. */
    @Test
    public void theStatusOfARegularOrderIsNotAskedOfTheReservationEndpoint() throws Exception {
        StandInAppBackend.use();
        AtomicBoolean answered = new AtomicBoolean();
        new DzPayApi().getOrderStatus("SR202612170001", new RequestCallback<ReservationOrder>() {
            @Override
            public void onSuccess(ReservationOrder data) {
                answered.set(true);
            }

            @Override
            public void onError(String errorMsg) {
                answered.set(true);
            }
        });
        StandInAppBackend.await(answered::get);
        assertNotNull(StandInAppBackend.last("tsl/api/rcs/m/reservationOrders/subOrder/SR202612170001"));
        assertNull(StandInAppBackend.last("tsl/api/rcs/m/reservationOrders/SR202612170001"));
    }
}
