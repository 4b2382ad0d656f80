package com.quarero.gac.passengercar.ui.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.trip.writeinfo.FillInInvoiceActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class Invoice2ActivityTest {

    @Test
    public void reissuingAnInvoiceChecksTheChosenTripsThenOpensTheForm() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        // As an invoice's details screen opens it to reissue that invoice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Invoice2Activity.class)
                .putExtra("invoiceNo", "INV202612160001").putExtra("invoiceId", "9001").putExtra("orderType", "0");
        Activity activity = Robolectric.buildActivity(Invoice2Activity.class, intent).setup().get();
        StandInAppBackend.await(() -> StartRun.texts(activity.getWindow().getDecorView()).contains("86.50元"));
        assertTrue(StandInAppBackend.last("tsl/api/app/order-ts/invoice-issue-records/journey-list").query.contains("invoiceNo=INV202612160001"));

        activity.findViewById(R.id.mRoot).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        StandInAppBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("payments=TS202612150001&orderType=0", StandInAppBackend.last("tsl/api/rcs/w/invoiceIssueRecords/invoiceJudgment").query);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(FillInInvoiceActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(86.5, form.getDoubleExtra("data", 0), 0.001);
    }
}
