/*
 * Signs in user 10001 and opens the coupon list the way the booking screen does. The test waits
 * for coupons, checks the list request's query, picks the first coupon and checks that it comes
 * back as the screen's result.
 */
package com.quarero.gac.passengercar.ui.main.reserve;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ReserveRentCouponBean;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReserveRentCouponListActivityTest {

    @Test
    public void choosingACouponForTheBookingHandsItBack() throws InterruptedException {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        UserInfo info = new UserInfo();
        info.setId(10001);
        AppControl.setCurrentUserInfo(info);
        // As the booking screen opens it: the deductible amount in cents, the model and the city.
        ReserveRentCouponListActivity activity = Robolectric.buildActivity(ReserveRentCouponListActivity.class, new Intent()
                .putExtra("mayPreferentialPrice", "39800").putExtra("modelCode", "GS4").putExtra("cityCode", "440100")).setup().get();
        RecyclerView coupons = activity.findViewById(R.id.mRecyclerView);
        // The adapter must already be set when the wait starts, since getAdapter is called without
        // a null check.
        StandInAppBackend.await(() -> coupons.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String query = StandInAppBackend.last("tsl/api/app/config/sc-order/coupon-member-list").query;
        // The query carries 39800 cents as 398, so the screen converts to whole yuan before
        // asking; the user id comes from the UserInfo set above.
        assertTrue(query, query.contains("mayPreferentialPrice=398") && query.contains("userId=10001") && query.contains("cityCode=440100"));

        // findViewById on the list returns the first matching row, which means the first coupon is
        // the one chosen.
        coupons.findViewById(R.id.ll_coupon_parent).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chosen coupon goes back as a serializable extra; id 901 is the first coupon in the
        // backend's answer.
        assertEquals("901", ((ReserveRentCouponBean) shadowOf(activity).getResultIntent().getSerializableExtra("coupon_bean")).getCouponId());
    }
}
