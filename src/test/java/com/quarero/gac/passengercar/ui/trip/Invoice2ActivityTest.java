/*
 * Reissues an invoice. The test opens Invoice2Activity with the invoice extras and waits for the
 * trip amount. It selects the trip and goes on, then checks the judgment query and the form
 * Intent, including the amount passed as a double. It fills the invoice form and submits. Finally
 * it checks the count query, decoded from URL encoding, and the apply body.
 */
package com.quarero.gac.passengercar.ui.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;


@RunWith(RobolectricTestRunner.class)
public class Invoice2ActivityTest {

    @Test
    public void reissuingAnInvoiceSubmitsTheFormForTheChosenTripsPlates() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        // As an invoice's details screen opens it to reissue that invoice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Invoice2Activity.class)
                .putExtra("invoiceNo", "INV202612160001").putExtra("invoiceId", "9001").putExtra("orderType", "0");
        Activity activity = Robolectric.buildActivity(Invoice2Activity.class, intent).setup().get();
        StandInAppBackend.await(() -> StartRun.texts(activity.getWindow().getDecorView()).contains("86.50元"));
        // The journey list is fetched for the invoice number passed in the "invoiceNo" extra.
        assertTrue(StandInAppBackend.last("tsl/api/app/order-ts/invoice-issue-records/journey-list").query.contains("invoiceNo=INV202612160001"));

        // This taps the first mRoot in the window, the trip row, to select it before the next
        // button is pressed.
        activity.findViewById(R.id.mRoot).performClick();
        activity.findViewById(R.id.btn_next).performClick();
        StandInAppBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The judgment query carries the selected order number as payments, and the orderType from
        // the "0" extra.
        assertEquals("payments=TS202612150001&orderType=0", StandInAppBackend.last("tsl/api/rcs/w/invoiceIssueRecords/invoiceJudgment").query);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(FillInInvoiceActivity.class.getName(), form.getComponent().getClassName());
        // The "data" extra holds the amount as a double, 86.5 to match the 86.50元 shown. The 0.001
        // delta absorbs floating-point error.
        assertEquals(86.5, form.getDoubleExtra("data", 0), 0.001);

        Activity fill = Robolectric.buildActivity(FillInInvoiceActivity.class, form).setup().get();
        ((EditText) fill.findViewById(R.id.et_invoice_rise)).setText("广州示例科技有限公司");
        ((EditText) fill.findViewById(R.id.et_invoice_duty_paragraph)).setText("91440101MA5XXXXXXX");
        ((EditText) fill.findViewById(R.id.et_invoice_email)).setText("zhangsan@example.com");
        fill.findViewById(R.id.btn_submit).performClick();
        StandInAppBackend.await(() -> fill.isFinishing() && ShadowToast.getLatestToast() != null && "提交成功".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));

        // The query arrives URL-encoded. Decoding it as UTF-8 turns the plate's Chinese character
        // back into text before the comparison.
        assertEquals("licensePlateNumber=粤A12345", URLDecoder.decode(StandInAppBackend.last("tsl/api/app/finance/invoice/count").query, "UTF-8"));
        String apply = StandInAppBackend.last("tsl/api/app/finance/invoice/apply-ts").body;
        // orderNos is expected as the single order number followed by a comma.
        assertTrue(apply, apply.contains("\"taxpayerNumber\":\"91440101MA5XXXXXXX\"") && apply.contains("\"orderNos\":\"TS202612150001,\""));
    }
}
