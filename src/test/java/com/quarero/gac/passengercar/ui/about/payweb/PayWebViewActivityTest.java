/*
 * Checks that a UnionPay payment asked for by a page in PayWebViewActivity opens
 * YlWebViewActivity. When that screen returns RESULT_OK, paySuccess() must run in the page. The
 * bridge object is looked up by name on the WebView's shadow, and goPayFactory is called on it by
 * reflection, as the page's script would call it. The result is then delivered to the activity
 * through its shadow.
 */
package com.quarero.gac.passengercar.ui.about.payweb;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.wallet.deposit.YlWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayWebViewActivityTest {

    @Test
    public void aUnionPayPaymentOnAnAdvertsPageTellsThePageItIsPaid() throws Exception {
        StandInAppBackend.use();
        // As the home screen opens an advert's page: its url and title, no activity code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayWebViewActivity.class)
                .putExtra("url", "about:blank").putExtra("title", "活动中心");
        PayWebViewActivity page = Robolectric.buildActivity(PayWebViewActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_layout)).getChildAt(0);
        // The page's script calls the bridge that the screen adds under this name.
        Object bridge = shadowOf(web).getJavascriptInterface("mobje_android");
        // Reflection is used because the bridge's class is not named here, and setAccessible lets
        // the call through even if that class is not public.
        Method pay = bridge.getClass().getMethod("goPayFactory", String.class);
        pay.setAccessible(true);
        // The JSON the page's script would pass; with these fields the next activity started must
        // be YlWebViewActivity.
        pay.invoke(bridge, "{\"payType\":5,\"businessId\":\"B100\",\"unionPayParaStr\":\"https://unionpay.example/pay\",\"isUrl\":1}");
        // The activity starts only once the payment step has run, so the test waits for it; peek
        // leaves the intent in the queue for the get below.
        StandInAppBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);

        Intent unionPay = shadowOf(page).getNextStartedActivity();
        assertEquals(YlWebViewActivity.class.getName(), unionPay.getComponent().getClassName());
        // The UnionPay page ends with RESULT_OK once paid.
        shadowOf(page).receiveResult(unionPay, Activity.RESULT_OK, null);

        // The page must be told the payment succeeded by evaluating exactly this script.
        assertEquals("javascript:paySuccess()", shadowOf(web).getLastEvaluatedJavascript());
    }
}
