package com.quarero.gac.passengercar.ui.main.pay;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.DailyOrderDetailVo;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;



import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyOrderPayingActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Test
    public void payingABookedOrderByAlipaySendsTheBookPayAndReportsTheUnpaidAnswer() throws InterruptedException {
        DailyOrderDetailVo order = new DailyOrderDetailVo();
        order.orderNo = "DZ100";
        order.orderAmountShow = "260";
        order.createDate = "0";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyOrderPayingActivity.class)
                .putExtra(DailyOrderPayingActivity.EXTRA_DATA, order).putExtra("isNewType", true);
        ActivityController<DailyOrderPayingActivity> screen = Robolectric.buildActivity(DailyOrderPayingActivity.class, intent).setup();
        DailyOrderPayingActivity activity = screen.get();
        TextView details = activity.findViewById(R.id.tv_details);
        StandInAppBackend.await(() -> "您已取消0次订单，今日剩余下单次数3次".contentEquals(details.getText()));

        activity.findViewById(R.id.tv_pay_mode_choose_alipay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_pay_mode_choose_submit).performClick();

        StandInAppBackend.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && StartRun.texts(d.getWindow().getDecorView()).contains("支付失败，请重试")));
        String body = StandInAppBackend.last("tsl/api/app/sr/payment/book-pay").body;
        assertTrue(body, body.contains("\"orderNo\":\"DZ100\"") && body.contains("\"payType\":\"1\""));
        screen.destroy();
    }
}
