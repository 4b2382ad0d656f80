/*
 * Robolectric tests open the car series page for a Guangzhou search and reach the JavaScript
 * interface that the page calls as "Tnative". They take it from the activity's private webView
 * field and call carseries directly with JSON, the way the page would. A selectCarseries message
 * should lead to a stock check and then the booking screen. A getCalendar message sent from a
 * background thread should show the price calendar dialog without throwing.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.SelectCarSeriesParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReserveRentSelectCarSeriesActivityTest {

    @Test
    public void pickingACarSeriesOnThePageChecksStockAndOpensTheBookingScreen() throws InterruptedException {
        ReserveRentSelectCarSeriesActivity activity = open("P01");
        bridge(activity).carseries("{\"key\":\"selectCarseries\",\"code\":\"GS4\",\"seriesId\":\"S7\",\"name\":\"GS4\",\"version\":\"2\"}");
        // peekNextStartedActivity leaves the entry in place, so getNextStartedActivityForResult
        // below still finds it.
        StandInAppBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The stock check sends only the city from the search and the series code from the
        // message.
        assertEquals("cityCode=440100&seriesCode=GS4", StandInAppBackend.last("tsl/api/app/config/sc-order/stock-valid").query);
        Intent confirm = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ReserveRentConfirmCarActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("S7", confirm.getStringExtra("carSeriesId"));
        // The take-car time handed on is the fetch time set on the search parameters in open.
        assertEquals("1797724800000", confirm.getStringExtra("takeCarTime"));
    }

    @Test
    public void thePriceCalendarThatThePageAsksForOpens() throws InterruptedException {
        // No pick-up point is set, since the calendar needs none.
        ReserveRentSelectCarSeriesActivity.ReserveRentJsBridge bridge = bridge(open(null));
        // The page calls the bridge on the web view's own thread, not the main one.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread bridgeThread = new Thread(() -> bridge.carseries("{\"key\":\"getCalendar\",\"useFirstDayAmount\":false,"
                + "\"priceCalendar\":[{\"calendarDay\":1797724800000,\"price\":\"19900\"},{\"calendarDay\":1797811200000,\"price\":\"19900\"}]}"));
        // An exception on the bridge thread would not fail the test by itself, so the handler
        // records it for the assertion below.
        bridgeThread.setUncaughtExceptionHandler((thread, e) -> failure.set(e));
        bridgeThread.start();
        // Joining first ensures the bridge has returned and posted any work before the main looper
        // is idled.
        bridgeThread.join();
        // Idling runs the work the bridge handed to the main thread, which is where the dialog
        // gets shown.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(failure.get());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CarPriceBottomDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The series page on a search in Guangzhou from the given pick-up point, against the stand-in. */
    private static ReserveRentSelectCarSeriesActivity open(String pickLocationNo) {
        // Each test starts against the shared StandInAppBackend, whichever test ran before it.
        StandInAppBackend.use();
        SelectCarSeriesParam param = new SelectCarSeriesParam();
        param.setCityCode("440100");
        param.setFetchTime("1797724800000");
        param.setReturnTime("1797897600000");
        param.setPickLocationNo(pickLocationNo);
        return Robolectric.buildActivity(ReserveRentSelectCarSeriesActivity.class,
                new Intent().putExtra("params", param)).setup().get();
    }

    /** What the page calls as "Tnative". */
    private static ReserveRentSelectCarSeriesActivity.ReserveRentJsBridge bridge(ReserveRentSelectCarSeriesActivity activity) {
        // The web view is read from a private field by name, so renaming that field breaks both
        // tests.
        WebView page = ReflectionHelpers.getField(activity, "webView");
        return (ReserveRentSelectCarSeriesActivity.ReserveRentJsBridge) shadowOf(page).getJavascriptInterface("Tnative");
    }
}
