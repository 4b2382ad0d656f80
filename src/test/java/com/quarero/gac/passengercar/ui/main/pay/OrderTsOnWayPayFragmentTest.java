package com.quarero.gac.passengercar.ui.main.pay;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTsOnWayPayFragmentTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Test
    public void theBillOnTheWayIsPaidByTheTypeChosenInTheSheet() throws InterruptedException {
        // The sheet as the main screen adds it for the order in progress.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        OrderTsOnWayPayFragment sheet = new OrderTsOnWayPayFragment();
        sheet.setOrderId("9001");
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, sheet).commitNow();
        View view = sheet.getView();
        // It asks for the bill every 10 s.
        TextView due = view.findViewById(R.id.tv_wait_pay_amount);
        long end = System.currentTimeMillis() + 20000;
        while (!"待支付：36.50元".contentEquals(due.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("待支付：36.50元", due.getText().toString());

        AccountTestUser.tap(view.findViewById(R.id.ll_pay_type));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AccountTestUser.tap(dialog.findViewById(R.id.ll_pay_mode_choose_wechat));
        AccountTestUser.tap(AccountTestUser.withText(dialog, "确定"));
        assertEquals("微信", ((TextView) view.findViewById(R.id.tv_pay_name)).getText().toString());
        AccountTestUser.tap(view.findViewById(R.id.btn_pay_submit));

        // Its loading dialog stays up until the pay answers.
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/app/order-ts/core/pay-on-way") != null
                && StandInAppBackend.last("tsl/api/app/order-ts/core/pay-on-way").body.contains("\"orderId\":\"9001\"")
                && !ShadowDialog.getLatestDialog().isShowing());
        String body = StandInAppBackend.last("tsl/api/app/order-ts/core/pay-on-way").body;
        assertTrue(body, body.contains("\"payType\":\"0\"") && body.contains("\"wallet\":\"true\""));
        host.destroy();
    }
}
