package com.quarero.gac.passengercar.ui.main.confirmusecar;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.Card;
import com.quarero.gac.passengercar.bean.User;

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
public class ConfirmUseCarActivityTest {

    /** Tap guards keep state in static fields across tests in the sandbox: let them settle. */
    @After
    public void forgetTheLastTap() {
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    @Test
    public void confirmingTheCarChecksTheAccountThenCreatesTheTimeShareOrder() throws InterruptedException {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        Card card = new Card(false);
        card.setVehicleVin("LGAC0000000000001");
        card.setPlateLicenseNo("粤A12345");
        card.setSeriesNameex("GS4");
        ConfirmUseCarActivity activity = Robolectric.buildActivity(ConfirmUseCarActivity.class,
                new Intent().putExtra("card", card)).setup().get();
        TextView name = activity.findViewById(R.id.tv_new_use_car_name);
        StandInAppBackend.await(() -> "GS4 舒适版".equals(name.getText().toString()));

        ((CheckBox) activity.findViewById(R.id.cbAgreement)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_new_use_car).performClick();
        StandInAppBackend.await(activity::isFinishing);

        assertEquals("lob=TS", StandInAppBackend.last("tsl/api/app/order/common/check-pick-up-order").query);
        String body = StandInAppBackend.last("tsl/api/app/order-ts/core/create-order").body;
        assertTrue(body, body.contains("LGAC0000000000001"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("车辆锁定成功", shadowOf(activity).getResultIntent().getStringExtra("msg"));
    }
}
