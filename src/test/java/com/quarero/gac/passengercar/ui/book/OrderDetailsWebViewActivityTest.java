/*
 * Tests the order details WebView screen opened as the home screen opens it, with the payment
 * order url and an order id and number. The first test asks the WebViewClient how it handles a
 * link under H5_BASE_URL and one to another site, and checks that the second one is started as an
 * outside intent. The second test calls the Tnative bridge's nativeMap from a background thread
 * and checks that a dialog appears once the main looper has run.
 */
package com.quarero.gac.passengercar.ui.book;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsWebViewActivityTest {

    @Test
    public void aLinkToAnotherSiteOpensOutsideThePageThatHasTheBridge() {
        StandInAppBackend.use();
        // As the home screen opens the order page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsWebViewActivity.class)
                .putExtra("url", AppConstants.getPaymentOrderH5Url()).putExtra("orderId", "1").putExtra("orderNo", "NO1");
        OrderDetailsWebViewActivity page = Robolectric.buildActivity(OrderDetailsWebViewActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_layout)).getChildAt(0);

        // A link of the order page stays in it; a link to another site goes to the browser.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConstants.H5_BASE_URL + "order/reservation-detail"));
        // true means the client handled the link, here by starting an activity whose data is the
        // link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example/article"));
        // The started intent carries the outside link unchanged as its data.
        assertEquals("https://news.example/article", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void thePagesNavigationButtonOffersTheMapApps() throws Exception {
        StandInAppBackend.use();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsWebViewActivity.class)
                .putExtra("url", AppConstants.getPaymentOrderH5Url()).putExtra("orderId", "1").putExtra("orderNo", "NO1");
        OrderDetailsWebViewActivity page = Robolectric.buildActivity(OrderDetailsWebViewActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_layout)).getChildAt(0);
        // The cast means the object registered as Tnative must be a NativeJsBridge.
        OrderDetailsWebViewActivity.NativeJsBridge bridge = (OrderDetailsWebViewActivity.NativeJsBridge) shadowOf(web).getJavascriptInterface("Tnative");

        // The page's script calls the bridge on the WebView's own thread, not the main one.
        Thread call = new Thread(() -> bridge.nativeMap("{\"locationAddress\":\"天河体育中心站\",\"latitude\":\"23.1291\",\"longitude\":\"113.2644\"}"));
        call.start();
        // join waits for the bridge call to return, and idle then runs whatever it posted to the
        // main looper.
        call.join();
        shadowOf(Looper.getMainLooper()).idle();

        // A dialog exists only after the main looper has run, which shows the map choice was shown
        // from there.
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
