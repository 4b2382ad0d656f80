/*
 * Tests daily-rent order detail. The first test opens the screen with a daily-rent order and waits
 * for the plate to appear. It then checks the detail query and that the window shows the car, the
 * place and "共2天". The second test drives ChargeDetailAdapter in a bare RecyclerView. It binds a
 * discount row, then rebinds the same single position with a fee, and checks that the fee's text
 * and colour carry nothing over from the discount.
 */
package com.quarero.gac.passengercar.ui.trip.dailyrentdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.adapter.ChargeDetailAdapter;
import com.quarero.gac.passengercar.bean.CommonItemVo;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.start.StartRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DailyOrderRentDetailActivityTest {

    @Test
    public void aDailyRentOrderShowsItsCarPlacesAndDays() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        // As the trip list opens it for a daily-rent order.
        ReservationOrder order = new ReservationOrder();
        order.setId(402);
        order.setNo("SR202612200007");
        order.setStatus("FINISH");
        order.setBusinessType(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyOrderRentDetailActivity.class).putExtra("data", order);

        Activity activity = Robolectric.buildActivity(DailyOrderRentDetailActivity.class, intent).setup().get();
        StandInAppBackend.await(() -> StartRun.texts(activity.getWindow().getDecorView()).contains("粤A67890"));

        String query = StandInAppBackend.last("tsl/api/app/order-sr/core/detail").query;
        // The detail request carries both the id and the number of the order passed in the "data"
        // extra, in that order.
        assertEquals("orderId=402&orderNo=SR202612200007", query);
        List<String> texts = StartRun.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("传祺 GS4") && texts.contains("广州市白云区机场路T2停车场") && texts.contains("共2天"));
    }

    @Test
    public void aFeeRowInADiscountRowsPlaceDropsTheMinusPrefixAndRed() {
        // A plain Activity only hosts the list, so the adapter is tested apart from the detail
        // screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ChargeDetailAdapter adapter = new ChargeDetailAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A discount row as the screen lists it, then a guarantee fee in the same row.
        CommonItemVo discount = new CommonItemVo();
        discount.name = "摩豆抵扣金额";
        discount.value = 5;
        discount.type = -1;
        // Each setItems call is followed by idling the main looper, so layout runs and the row is
        // bound before the next list is set.
        adapter.setItems(Collections.singletonList(discount));
        shadowOf(Looper.getMainLooper()).idle();
        CommonItemVo fee = new CommonItemVo();
        fee.name = "基础保障";
        fee.value = 30;
        fee.type = 5;
        // Replacing the one-item list puts the fee at the same position the discount held. Any
        // sign or colour left over from the discount binding would show up in the checks below.
        adapter.setItems(Collections.singletonList(fee));
        shadowOf(Looper.getMainLooper()).idle();

        TextView state = list.getChildAt(0).findViewById(R.id.tvState);
        TextView value = list.getChildAt(0).findViewById(R.id.tvValue);
        // A value of 30 is shown with two decimals as "30.00". The state text must be empty and
        // the colour opaque 0xFF2196F3.
        assertEquals("30.00", value.getText().toString());
        assertEquals("", state.getText().toString());
        assertEquals(0xFF2196F3, value.getCurrentTextColor());
    }
}
