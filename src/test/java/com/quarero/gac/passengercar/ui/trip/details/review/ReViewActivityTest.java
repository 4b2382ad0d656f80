/*
 * Drives the review flow across two screens. Trip details load the order, and its evaluate row
 * starts ReViewActivity. That screen is built from the very intent trip details produced, and on
 * submit it posts the rating and remark to a comment path keyed by the order number. The
 * AccountTestUser rule supplies the signed-in account, and the test ends only once the review
 * screen is finishing.
 */
package com.quarero.gac.passengercar.ui.trip.details.review;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.trip.details.TripDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReViewActivityTest {

    @Rule
    public final AccountTestUser account = new AccountTestUser(true);

    @Test
    public void aReviewFromTheTripDetailsIsSentAndTheScreenCloses() throws InterruptedException {
        ReservationOrder order = new ReservationOrder();
        order.setNo("TS202612160001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailsActivity.class)
                .putExtra(TripDetailsActivity.EXTRA_DATA, order);
        TripDetailsActivity trip = Robolectric.buildActivity(TripDetailsActivity.class, intent).setup().get();
        TextView plate = trip.findViewById(R.id.tv_plateLicenseNo);
        // The plate comes from the backend, so the test waits for it before tapping; this way the
        // order details have arrived before the evaluate row is tapped.
        StandInAppBackend.await(() -> "粤A12345".contentEquals(plate.getText()));
        AccountTestUser.tap(trip.findViewById(R.id.rl_evaluate));
        // Robolectric records the intent the tap would start instead of launching it. The test
        // therefore builds ReViewActivity itself from that intent, keeping whatever extras trip
        // details put on it.
        Intent opened = shadowOf(trip).getNextStartedActivity();
        assertEquals(ReViewActivity.class.getName(), opened.getComponent().getClassName());

        ReViewActivity review = Robolectric.buildActivity(ReViewActivity.class, opened).setup().get();
        ((RatingBar) review.findViewById(R.id.routecoment_ratingBar)).setRating(2);
        ((EditText) review.findViewById(R.id.et_textarea)).setText("取还车都很方便");
        AccountTestUser.tap(review.findViewById(R.id.btn_submit));

        // Sending the review is asynchronous, so the screen's finishing serves as the sign that
        // the request has completed.
        StandInAppBackend.await(review::isFinishing);
        // The order number set on the order given to trip details appears in this path, which
        // shows that it was passed through to the review screen.
        String body = StandInAppBackend.last("tsl/api/rcs/m/reservationOrders/v3/TS202612160001/comment").body;
        assertTrue(body, body.contains("\"remark\":\"取还车都很方便\""));
        // The trailing comma pins the rating to exactly 2, so a value such as 20 or 2.5 would not
        // match.
        assertTrue(body, body.contains("\"level\":2,"));
    }
}
