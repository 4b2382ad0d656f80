package com.quarero.gac.passengercar.ui.main.reserve;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import dalvenix.zensator.cc.core.utils.ClickUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReserveRentConfirmCarActivityTest {

    /** Tap guards keep state in static fields across tests in the sandbox: let them settle. */
    @After
    public void forgetTheLastTap() {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    @Test
    public void committingTheBookingCreatesTheOrderAndOpensTheCashier() throws InterruptedException {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        AppControl.setCurrentUserInfo(new UserInfo());
        Intent intent = new Intent().putExtra("cityCode", "440100").putExtra("takeCarPointNo", "P01")
                .putExtra("returnCarPointNo", "P01").putExtra("takeCarPointAddress", "天河站")
                .putExtra("takeCarTime", "1797724800000").putExtra("returnCarTime", "1797897600000")
                .putExtra("carSeriesId", "S7").putExtra("carSeriesConfigId", "C3").putExtra("carSeriesVersion", "2");
        ReserveRentConfirmCarActivity activity = Robolectric.buildActivity(ReserveRentConfirmCarActivity.class, intent).setup().get();
        TextView unpaid = activity.findViewById(R.id.tv_paid_amount);
        StandInAppBackend.await(() -> "¥398.00".equals(unpaid.getText().toString()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.iv_agreement).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_commit_order).performClick();
        StandInAppBackend.await(activity::isFinishing);

        String body = StandInAppBackend.last("tsl/api/app/order-sr/scheduled/book-order").body;
        assertTrue(body, body.contains("\"pickUpLocationNo\":\"P01\"") && body.contains("\"bookPickUpTime\":\"1797724800000\""));
        Intent cashier = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("SR202612200001", cashier.getStringExtra("orderNo"));
        assertEquals("398.00", cashier.getStringExtra("price"));
    }
}
