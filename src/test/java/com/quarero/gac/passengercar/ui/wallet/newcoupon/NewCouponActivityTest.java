/*
 * Tests the new coupon list. The first load shows unused coupons and sends the expected filter in
 * its body. A second test removes the list data after the first page, so the next page fails, and
 * checks that the items already shown stay. That test runs on its own server from a copied data
 * folder and restores the shared backend in finally.
 */
package com.quarero.gac.passengercar.ui.wallet.newcoupon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotro.lease.view.xrecyclerview.XRecyclerView;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewCouponActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsTheUsersUnusedCoupons() throws InterruptedException {
        NewCouponActivity activity = Robolectric.buildActivity(NewCouponActivity.class).setup().get();
        View list = activity.findViewById(R.id.mRecyclerView);
        StandInAppBackend.await(() -> AccountTestUser.withText(list, "新用户满减券") != null);
        assertNotNull(AccountTestUser.withText(list, "满100.0元可用"));
        String body = StandInAppBackend.last("tsl/api/app/coupon/member-page").body;
        // The body must filter on status 0 and carry the test user's id 10001.
        assertTrue(body, body.contains("\"couponuseStatus\":0") && body.contains("\"userId\":10001"));
    }

    @Test
    public void aFailedNextPageKeepsTheCouponsShown() throws Exception {
        Path data = StandInAppBackend.copyOfData(folder.getRoot());
        BackendServer backend = BackendServer.start(0, data.toFile());
        StandInAppBackend.pointAt(backend);
        try {
            NewCouponActivity activity = Robolectric.buildActivity(NewCouponActivity.class).setup().get();
            XRecyclerView list = activity.findViewById(R.id.mRecyclerView);
            StandInAppBackend.await(() -> AccountTestUser.withText(list, "新用户满减券") != null);
            // The person scrolls to the end of the list, and the next page fails.
            Files.delete(data.resolve("tsl/api/app/coupon/member-page.json"));
            // Measuring and laying out gives the list a size, so that the idle scroll state below
            // can count as reaching its end.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            // Waits on this test's own server, for a request whose body asks for page 1.
            StandInAppBackend.await(() -> StandInAppBackend.last(backend, "tsl/api/app/coupon/member-page").body.contains("\"page\":1"));
            StandInAppBackend.settle();
            // Read after settle, so the failed page has been handled; the adapter still holds its
            // two items.
            assertEquals(2, list.getAdapter().getItemCount());
        } finally {
            StandInAppBackend.settle();
            backend.stop();
            StandInAppBackend.use();
        }
    }
}
