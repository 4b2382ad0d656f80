/*
 * Checks that the order details page's nativeNavi bridge call opens SimpleWebViewActivity with the
 * label as its title, its root visible and the path loaded. The bridge is made on a real host
 * activity. The intent it started is fed to a new SimpleWebViewActivity, so the values checked are
 * the ones the bridge passed.
 */
package com.quarero.gac.passengercar.ui.about;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.book.OrderDetailsWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SimpleWebViewActivityTest {

    @Test
    public void thePageThatTheOrderDetailsPageNavigatesToOpensWithItsTitle() {
        StandInAppBackend.use();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsWebViewActivity.class)
                .putExtra("url", "about:blank").putExtra("orderNo", "SR100").putExtra("orderId", "42");
        // Kept as a controller so that the host can be destroyed at the end of the test.
        ActivityController<OrderDetailsWebViewActivity> details = Robolectric.buildActivity(OrderDetailsWebViewActivity.class, intent).setup();
        OrderDetailsWebViewActivity host = details.get();
        // NativeJsBridge is an inner class, so it is built on the host; the JSON gives the page's
        // title as label and its url as path.
        host.new NativeJsBridge().nativeNavi("{\"label\":\"取还车须知\",\"path\":\"about:blank\"}");

        SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("取还车须知", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_root).getVisibility());
        // The WebView is the first child of web_layout, and it must have loaded the path from the
        // JSON.
        assertEquals("about:blank", shadowOf((WebView) ((ViewGroup) page.findViewById(R.id.web_layout)).getChildAt(0)).getLastLoadedUrl());
        // The order screen's countdown asks for the order again and again until the screen ends.
        details.destroy();
    }
}
