/*
 * Three tests of the invoiceable-trips screen. In the first, choosing a trip and tapping next
 * opens FillInInvoiceActivity, whose submission posts apply-ts with the type, title, order numbers
 * and amount. The second taps next like a finger before any trip is chosen and expects nothing to
 * start. The third switches to the reservations tab and checks the amount and order ids handed to
 * the form. Each test signs a user in and waits for its list to load before acting.
 */
package com.quarero.gac.passengercar.ui.tripnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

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


import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class InvoiceNewActivityTest {

    @Test
    public void aPersonalInvoiceForAChosenTripIsSubmitted() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        Activity invoices = Robolectric.buildActivity(InvoiceNewActivity.class).setup().get();
        StandInAppBackend.await(() -> StartRun.texts(invoices.getWindow().getDecorView()).contains("86.50元"));

        // findViewById returns the first view in the hierarchy with this id, so the click chooses
        // the first listed trip.
        invoices.findViewById(R.id.mRoot).performClick();
        invoices.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(invoices).getNextStartedActivity();
        assertEquals(FillInInvoiceActivity.class.getName(), next.getComponent().getClassName());

        // The form is built from the intent the list produced, so the chosen amount and order
        // numbers reach it through that intent's extras.
        Activity form = Robolectric.buildActivity(FillInInvoiceActivity.class, next).setup().get();
        ((RadioButton) form.findViewById(R.id.rb_invoice_type2)).setChecked(true);
        ((EditText) form.findViewById(R.id.et_invoice_rise)).setText("张三");
        ((EditText) form.findViewById(R.id.et_invoice_email)).setText("zhangsan@example.com");
        form.findViewById(R.id.btn_submit).performClick();
        StandInAppBackend.await(form::isFinishing);

        BackendServer.Request apply = StandInAppBackend.last("tsl/api/app/finance/invoice/apply-ts");
        // The order numbers are sent with a comma after each, so a single trip gives
        // "TS202612150001,". The amount 86.5 matches the "86.50元" shown for that trip.
        assertTrue(apply.body, apply.body.contains("\"invoiceType\":\"INDIVIDUAL\"") && apply.body.contains("\"title\":\"张三\"")
                && apply.body.contains("\"orderNos\":\"TS202612150001,\"") && apply.body.contains("\"amount\":86.5"));
    }

    @Test
    public void nextDoesNothingBeforeATripIsChosen() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        Activity invoices = Robolectric.buildActivity(InvoiceNewActivity.class).setup().get();
        StandInAppBackend.await(() -> StartRun.texts(invoices.getWindow().getDecorView()).contains("86.50元"));

        // a finger's tap (performClick would pass a disabled button by)
        View next = invoices.findViewById(R.id.btn_next);
        // Both events share the same down time. The up event comes 50 ms later at (1, 1), inside
        // the view, forming one complete tap.
        long now = SystemClock.uptimeMillis();
        next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        next.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // On ACTION_UP a view posts its click rather than running it at once, so the main looper
        // is idled before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A null result means that no activity was started.
        assertNull(shadowOf(invoices).getNextStartedActivity());
        assertFalse(invoices.isFinishing());
    }

    @Test
    public void aScheduledTripIsChosenForAnInvoice() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        InvoiceNewActivity invoices = Robolectric.buildActivity(InvoiceNewActivity.class).setup().get();
        // Switching to the reservations tab is what triggers the request for the scheduled bill
        // orders.
        invoices.findViewById(R.id.ra_book).performClick();
        StandInAppBackend.await(() -> StartRun.texts(invoices.getWindow().getDecorView()).contains("￥100.00"));
        // This list pages from current=0 with 10 items, unlike the trip lists that start at
        // current=1 with 6.
        assertEquals("current=0&size=10", StandInAppBackend.last("tsl/api/app/order-sr/scheduled/bill-order-list").query);

        // The search is made in the fragment's own view, because its ids mRoot and btn_next also
        // occur in the first tab, and a search from the activity would find those first.
        View book = invoices.bookFragment.getView();
        book.findViewById(R.id.mRoot).performClick();
        book.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(invoices).getNextStartedActivity();
        assertEquals(FillInInvoiceActivity.class.getName(), next.getComponent().getClassName());
        // "￥100.00" on screen is passed as the double 100.0. If the extra were missing, the
        // default 0 would make this fail.
        assertEquals(100.0, next.getDoubleExtra("data", 0), 0.001);
        // The list prints as exactly one id in brackets, so one chosen reservation gives one order
        // id.
        assertEquals("[SC202612100001]", String.valueOf(next.getSerializableExtra("orderIds")));
    }
}
