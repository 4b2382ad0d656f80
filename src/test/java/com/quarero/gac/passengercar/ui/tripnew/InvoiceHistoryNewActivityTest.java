/*
 * Checks that the invoice history screen requests a page of invoices from app-page and lists the
 * invoices returned. The test signs a user in, waits for an invoice's time to appear, and then
 * checks the request body and the shown type, amount and status.
 */
package com.quarero.gac.passengercar.ui.tripnew;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.start.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InvoiceHistoryNewActivityTest {

    @Test
    public void invoiceHistoryShowsTheInvoicesAskedFor() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);

        Activity activity = Robolectric.buildActivity(InvoiceHistoryNewActivity.class).setup().get();
        // The list loads asynchronously, so the test waits until a known invoice time is shown.
        StandInAppBackend.await(() -> StartRun.texts(activity.getWindow().getDecorView()).contains("2026-12-16 10:30:00"));

        String body = StandInAppBackend.last("tsl/api/app/finance/invoice/app-page").body;
        // The first page is requested as currentPage 0, and "0,1" asks for both types in one
        // request.
        assertTrue(body, body.contains("\"currentPage\":0") && body.contains("\"type\":\"0,1\""));
        List<String> texts = StartRun.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("电子发票") && texts.contains("86.50") && texts.contains("已接受"));
    }
}
