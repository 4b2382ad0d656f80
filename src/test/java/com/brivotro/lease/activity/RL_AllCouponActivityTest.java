package com.brivotro.lease.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotro.lease.R;
import com.brivotro.lease.http.HttpRequestClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RL_AllCouponActivityTest {
    private BackendServer backend;
    /**
     * Read when the instance is built, before setUp overwrites it, so tearDown can restore the
     * outer value or clear the property if there was none.
     */
    private final String previousBackendUrl = System.getProperty("backend.url");

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        System.setProperty("backend.url", backend.url());
        HttpRequestClient.reset();
    }

    @After
    public void tearDown() {
        backend.stop();
        HttpRequestClient.reset();
        if (previousBackendUrl == null) {
            System.clearProperty("backend.url");
        } else {
            System.setProperty("backend.url", previousBackendUrl);
        }
    }

    private void waitForItems(RecyclerView list, int count) throws InterruptedException {
        // Polls up to 200 rounds of 25 ms, about 5 s in all. Each round idles the main looper so
        // that results posted from the network thread are delivered. The final idle flushes work
        // posted during the last sleep. If the count is never reached, the method returns anyway
        // and the assertion that follows fails.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheUsersUnusedCouponsFromTheBackend() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RL_AllCouponActivity.class).putExtra("aid", "102880");
        RL_AllCouponActivity activity = Robolectric.buildActivity(RL_AllCouponActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.x_recycler_view);

        waitForItems(list, 1);

        assertEquals(1, list.getAdapter().getItemCount());
        // The most recent request is taken as the list call.
        BackendServer.Request request = backend.requests().get(backend.requests().size() - 1);
        assertEquals("interfaces/selectCouponList", request.path);
        assertTrue(request.query, request.query.contains("couponUseStatus=0"));
        // Measuring and laying out on a 1080 by 1920 box makes the RecyclerView bind its visible
        // rows; without it, findViewHolderForAdapterPosition would find no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        assertEquals("新人券", ((TextView) row.itemView.findViewById(R.id.id_coupon_type)).getText().toString());
    }
}
