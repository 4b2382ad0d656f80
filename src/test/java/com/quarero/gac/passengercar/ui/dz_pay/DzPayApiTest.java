/*
 * Tests how DzPayApi and DzPayFragment work against StandInAppBackend and against WeChat pay
 * broadcasts. The first test checks which endpoint an order-status call reaches. The other two put
 * a DzPayFragment on a bare FragmentActivity through payViewOn, which waits until the amount due
 * is shown. They then drive broadcasts or taps and count the showing dialogs by their text with
 * shownDialogs. Each test calls StandInAppBackend.use() first, and each fragment test destroys its
 * host at the end.
 */
package com.quarero.gac.passengercar.ui.dz_pay;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.internet.RequestCallback;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DzPayApiTest {

    /** A regular order's status is asked of the sub-order endpoint, not the reservation one. */
    @Test
    public void theStatusOfARegularOrderIsNotAskedOfTheReservationEndpoint() throws Exception {
        StandInAppBackend.use();
        // Either callback sets the flag, so the await below ends on success and on error alike;
        // the test checks only which paths were requested, not the outcome.
        AtomicBoolean answered = new AtomicBoolean();
        new DzPayApi().getOrderStatus("SR202612170001", new RequestCallback<ReservationOrder>() {
            @Override
            public void onSuccess(ReservationOrder data) {
                answered.set(true);
            }

            @Override
            public void onError(String errorMsg) {
                answered.set(true);
            }
        });
        StandInAppBackend.await(answered::get);
        // Both paths carry the order number: the sub-order path must have been requested and the
        // plain reservation path never.
        assertNotNull(StandInAppBackend.last("tsl/api/rcs/m/reservationOrders/subOrder/SR202612170001"));
        assertNull(StandInAppBackend.last("tsl/api/rcs/m/reservationOrders/SR202612170001"));
    }

    /** How many dialogs showing the text are up. */
    private static long shownDialogs(String text) {
        // Counts only dialogs that are still showing, so one dismissed earlier in the same test
        // drops out; a dialog matches when AccountTestUser.withText finds the text anywhere under
        // its decor view.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && AccountTestUser.withText(d.getWindow().getDecorView(), text) != null).count();
    }

    /** The pay view of order SR202612170001 on a plain host, once it shows the amount due. */
    private static DzPayFragment payViewOn(ActivityController<FragmentActivity> host) throws InterruptedException {
        ReservationOrder order = new ReservationOrder();
        order.setId(880001);
        order.setNo("SR202612170001");
        DzPayFragment payView = new DzPayFragment();
        payView.setOrder(order);
        // commitNow attaches the fragment at once, so its binding exists when the next line reads
        // the pay button.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, payView, "OrderPayFragment").commitNow();
        View pay = payView.binding.payButton;
        // The pay button showing 需支付金额100元 is the sign that the order's amount has loaded, so
        // later broadcasts and taps act on a ready view.
        StandInAppBackend.await(() -> AccountTestUser.withText(pay, "需支付金额100元") != null);
        return payView;
    }

    /** The pay view that the main screen has taken away answers WeChat's pay results no more. */
    @Test
    public void aPayViewTakenAwayNoLongerAnswersWechat() throws Exception {
        StandInAppBackend.use();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        DzPayFragment payView = payViewOn(host);
        // While it is shown, a payment cancelled in WeChat is reported.
        host.get().sendBroadcast(new Intent("WXRECHARGECANCLE"));
        // Idling the main looper delivers the broadcast to any registered receiver before the
        // dialogs are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shownDialogs("支付失败"));
        // The first dialog is dismissed so that the later count of zero can only mean no new
        // dialog appeared.
        ShadowDialog.getLatestDialog().dismiss();

        // Removing with commitNow takes the fragment down at once, before the second broadcast is
        // sent.
        host.get().getSupportFragmentManager().beginTransaction().remove(payView).commitNow();
        host.get().sendBroadcast(new Intent("WXRECHARGECANCLE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shownDialogs("支付失败"));
        host.destroy();
    }

    /** WeChat chosen where WeChat isn't installed: the prompt says so and the loading veil comes down. */
    @Test
    public void wechatChosenWithoutWechatInstalledTakesTheLoadingDown() throws Exception {
        StandInAppBackend.use();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        DzPayFragment payView = payViewOn(host);
        // Tapping firstLayout brings up the payment-method sheet as the latest dialog, and its
        // wechat_layout and submit_button are looked up in that dialog's decor view.
        AccountTestUser.tap(payView.binding.firstLayout);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AccountTestUser.tap(sheet.findViewById(R.id.wechat_layout));
        AccountTestUser.tap(sheet.findViewById(R.id.submit_button));
        AccountTestUser.tap(payView.binding.payButton);

        // No WeChat package is installed here, so paying through it must bring up the install
        // prompt; the loading dialog must no longer be showing, since shownDialogs skips dismissed
        // ones.
        StandInAppBackend.await(() -> shownDialogs("请先下载并安装") == 1);
        assertEquals(0, shownDialogs("加载中..."));
        host.destroy();
    }
}
