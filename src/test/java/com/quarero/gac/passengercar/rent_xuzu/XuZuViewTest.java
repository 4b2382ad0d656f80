/*
 * Follows a lease renewal from quote to payment. An order details screen hosts XuZuView, which is
 * fed a fee quote fetched through RentRepository. Picking a time in the sheet's dialog leads to a
 * recalculation, and submitting with the box ticked books the renewal and starts
 * RentXuZuPayActivity. That screen is built from the started intent and its pay views are tapped.
 * The test checks the toast and the calculate, book, renew-pay and unpaid-exist requests, then
 * destroys the details controller.
 */
package com.quarero.gac.passengercar.rent_xuzu;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.LeaseFeeServerBean;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.book.OrderDetailsWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvenix.zensator.cc.core.utils.ClickUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XuZuViewTest {

    @Test
    public void renewingQuotesTheLaterReturnTimeBooksTheRenewalThenPaysItByAlipay() throws InterruptedException {
        StandInAppBackend.use();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsWebViewActivity.class)
                .putExtra("url", "about:blank").putExtra("orderNo", "SR100").putExtra("orderId", "42");
        ActivityController<OrderDetailsWebViewActivity> details = Robolectric.buildActivity(OrderDetailsWebViewActivity.class, intent).setup();
        OrderDetailsWebViewActivity host = details.get();
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", "SR100");
        // The quote is asked for with the order number and the wallet flag, both as strings.
        map.put("wallet", "true");
        List<LeaseFeeServerBean> quote = new ArrayList<>();
        new RentRepository().getLeaseFee(map, new RequestCallback<LeaseFeeServerBean>() {
            @Override
            public void onSuccess(LeaseFeeServerBean data) {
                quote.add(data);
            }

            @Override
            public void onError(String msg) {
            }
        });
        StandInAppBackend.await(() -> !quote.isEmpty());
        XuZuView sheet = new XuZuView(host, quote.get(0), "SR100", "42");
        sheet.show();

        // Set back to zero before each click, so a time ClickUtils kept from earlier clicks does
        // not carry over into this one.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        sheet.findViewById(R.id.layout).performClick();
        // The picker is reached as the latest dialog shown, and this item is tapped to choose the
        // time.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_time_p).performClick();
        TextView submit = sheet.findViewById(R.id.first_text);
        // The submit text shows the new total, 150.0, once the recalculated quote has arrived.
        StandInAppBackend.await(() -> submit.getText().toString().equals("续租并支付￥150.0"));
        // The recalculation request must carry bookEndTime.
        assertTrue(StandInAppBackend.last("tsl/api/app/order-sr/scheduled/lease-order-calculate").query.contains("bookEndTime="));

        ((CheckBox) sheet.findViewById(R.id.first_check_box)).setChecked(true);
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        submit.performClick();
        // peek leaves the started intent queued, so the next lines can still take it.
        StandInAppBackend.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        String body = StandInAppBackend.last("tsl/api/app/order-sr/scheduled/lease-book-order").body;
        // The booking body must carry type "1" and the order number.
        assertTrue(body, body.contains("\"type\":\"1\"") && body.contains("\"orderNo\":\"SR100\""));

        // getNextStartedActivity takes the intent off the queue and builds the pay screen from it.
        RentXuZuPayActivity payScreen = Robolectric.buildActivity(RentXuZuPayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        XuZuViewModel viewModel = new ViewModelProvider(payScreen).get(XuZuViewModel.class);
        // Reads the pay text only after the wallet value has been set.
        StandInAppBackend.await(() -> viewModel.walletEnabledEvent.getValue() != null);
        assertEquals("立即支付 150.0元", ((TextView) payScreen.findViewById(R.id.activity_rent_xuzu_pay_n)).getText().toString());
        // The o view is tapped before the n button; after that, the renew-pay body must name lease
        // RL100 with payType "1".
        payScreen.findViewById(R.id.activity_rent_xuzu_pay_o).performClick();
        payScreen.findViewById(R.id.activity_rent_xuzu_pay_n).performClick();
        // Compares the message view inside the latest toast with the expected failure text.
        StandInAppBackend.await(() -> ShadowToast.getLatestToast() != null && "支付宝支付失败".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
        body = StandInAppBackend.last("tsl/api/app/order-sr/payment/renew-pay").body;
        assertTrue(body, body.contains("\"orderLeaseNo\":\"RL100\"") && body.contains("\"payType\":\"1\""));
        // The unpaid-exist check must be sent for the order as no=SR100.
        assertEquals("no=SR100", StandInAppBackend.last("tsl/api/app/order-sr/scheduled/unpaid-exist").query);
        // The order screen's countdown asks for the order again and again until the screen ends.
        details.destroy();
    }
}
