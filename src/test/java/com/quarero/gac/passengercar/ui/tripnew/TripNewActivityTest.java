/*
 * Tests of the trip list, opened with a "lob" extra. "TS" shows the time-share list, where the
 * reservations tab switches to the reservation list, and "SR" shows the daily-rent history. Before
 * each test, signIn points the app at StandInAppBackend and sets a user. Each test then calls open
 * with a lob, waits for a known row through shown(), and checks the exact query of the list
 * request.
 */
package com.quarero.gac.passengercar.ui.tripnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.start.StartRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TripNewActivityTest {

    /**
     * open() sets this field, and shown() reads it, so shown() may only be called after open().
     */
    private Activity activity;

    /**
     * This runs before every test, so each one starts with the backend chosen by use() and a user
     * holding a token.
     */
    @Before
    public void signIn() {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
    }

    private void open(String lob) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripNewActivity.class).putExtra("lob", lob);
        activity = Robolectric.buildActivity(TripNewActivity.class, intent).setup().get();
    }

    private List<String> shown() {
        return StartRun.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void tripListShowsTheUsersTimeShareTrips() throws Exception {
        open("TS");
        StandInAppBackend.await(() -> shown().contains("粤A12345"));

        // Pages start at 1, with 6 rows per page.
        assertEquals("current=1&size=6", StandInAppBackend.last("tsl/api/app/order-ts/core/user-order-list").query);
        assertTrue(shown().toString(), shown().contains("分时租车") && shown().contains("天河体育中心站"));
    }

    @Test
    public void reservationTabShowsTheUsersReservations() throws Exception {
        open("TS");
        // The tab switch moves the request to the order-sr user-order-list endpoint.
        activity.findViewById(R.id.ra_book).performClick();
        StandInAppBackend.await(() -> shown().contains("传祺 GS4"));

        assertEquals("current=1&size=6", StandInAppBackend.last("tsl/api/app/order-sr/core/user-order-list").query);
        assertTrue(shown().toString(), shown().contains("￥360.00"));
    }

    @Test
    public void dailyRentTripsAreListedWhenOpenedForThem() throws Exception {
        open("SR");
        StandInAppBackend.await(() -> shown().contains("粤A67890"));

        // Here size comes before current. Because the whole query string is compared, the order of
        // the parameters matters.
        assertEquals("size=6&current=1", StandInAppBackend.last("tsl/api/app/order-sr/core/user-history-list").query);
        assertTrue(shown().toString(), shown().contains("日租-短租") && shown().contains("广州市天河区天河路299号"));
    }
}
