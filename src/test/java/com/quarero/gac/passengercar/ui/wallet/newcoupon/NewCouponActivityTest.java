package com.quarero.gac.passengercar.ui.wallet.newcoupon;

import android.view.View;

import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewCouponActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Test
    public void listsTheUsersUnusedCoupons() throws InterruptedException {
        NewCouponActivity activity = Robolectric.buildActivity(NewCouponActivity.class).setup().get();
        View list = activity.findViewById(R.id.mRecyclerView);
        StandInAppBackend.await(() -> AccountTestUser.withText(list, "新用户满减券") != null);
        assertNotNull(AccountTestUser.withText(list, "满100.0元可用"));
        String body = StandInAppBackend.last("tsl/api/app/coupon/member-page").body;
        assertTrue(body, body.contains("\"couponuseStatus\":0") && body.contains("\"userId\":10001"));
    }
}
