/*
 * Opens CarOperateActivity with an allocated, book-paid order and waits for the order detail to
 * fill in the pick-up point. The test then checks the button text and the detail query, taps the
 * button, and checks that the car report screen is opened for a result with the order's values.
 */
package com.quarero.gac.passengercar.ui.main.reserve.operate;

import android.content.Intent;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.main.reserve.report.RSLCarReportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarOperateActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Test
    public void startingUseOfTheAllocatedCarLoadsTheOrderAndOpensTheCarReport() throws InterruptedException {
        // as the order details screen opens it (pickCar / vehOpera)
        Intent intent = new Intent().putExtra("orderId", "9001").putExtra("orderNo", "SC202612160001")
                .putExtra("status", "ALLOCATED").putExtra("paymentStatus", "BOOK_PAID");
        // Only the order's id, number, status and payment status come in as extras; everything
        // else is loaded from the order detail.
        CarOperateActivity activity = Robolectric.buildActivity(CarOperateActivity.class, intent).setup().get();
        TextView confirm = activity.findViewById(R.id.tv_confirm);
        TextView branch = activity.findViewById(R.id.tv_branch_name);
        // the button may read 开始用车 before the order arrives: wait for the order's pick-up point
        StandInAppBackend.await(() -> "示例取车网点".contentEquals(branch.getText()));
        assertEquals("开始用车", confirm.getText().toString());
        // The detail request carries the order id alone.
        assertEquals("orderId=9001", StandInAppBackend.last("tsl/api/app/order-sr/scheduled/detail").query);

        // Tapping happens only after the detail has loaded, so the button acts on the full order.
        AccountTestUser.tap(confirm);

        Intent report = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RSLCarReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("SC202612160001", report.getStringExtra("orderNo"));
        assertEquals("9001", report.getStringExtra("orderId"));
        // The series code is not among the extras passed in, so it shows that the loaded order
        // detail reached the report screen.
        assertEquals("S001", report.getStringExtra("seriesCode"));
    }
}
