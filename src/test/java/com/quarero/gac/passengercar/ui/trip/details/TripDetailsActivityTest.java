/*
 * Tests the trip detail screen. Three tests pass a ReservationOrder under EXTRA_DATA and wait for
 * the server's data to appear. They check the shown fields, sending a review with a tag and a
 * remark, and showing the saved tags of a reviewed trip. A fourth test opens the screen with no
 * order and expects a toast and finishing. The touch helper selects a tag by sending real down and
 * up events to the flow layout.
 */
package com.quarero.gac.passengercar.ui.trip.details;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.ReservationOrder;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TripDetailsActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void theTripShowsTheOrderTheServerHasForItsNumber() throws InterruptedException {
        ReservationOrder order = new ReservationOrder();
        order.setId(9001);
        order.setNo("TS202612160001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailsActivity.class)
                .putExtra(TripDetailsActivity.EXTRA_DATA, order);
        TripDetailsActivity screen = Robolectric.buildActivity(TripDetailsActivity.class, intent).setup().get();

        TextView plate = screen.findViewById(R.id.tv_plateLicenseNo);
        // The plate text is the sign that the order detail has loaded. The other fields are read
        // only after it matches.
        StandInAppBackend.await(() -> "粤A12345".contentEquals(plate.getText()));
        assertEquals("TS202612160001", ((TextView) screen.findViewById(R.id.routedetail_no)).getText().toString());
        assertEquals("12.5元", ((TextView) screen.findViewById(R.id.routedetail_payment)).getText().toString());
        assertEquals("2小时15分钟", ((TextView) screen.findViewById(R.id.tv_timeCost)).getText().toString());
        // withText looks inside the flow layout for the tag showing "轮胎损坏", and null means it is
        // absent.
        assertNotNull(AccountTestUser.withText(screen.findViewById(R.id.id_flowlayout), "轮胎损坏"));
        assertEquals("行程详情", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aReviewOfTheTripIsSentAndAcknowledged() throws InterruptedException {
        ReservationOrder order = new ReservationOrder();
        order.setNo("TS202612160001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailsActivity.class)
                .putExtra(TripDetailsActivity.EXTRA_DATA, order);
        TripDetailsActivity screen = Robolectric.buildActivity(TripDetailsActivity.class, intent).setup().get();
        TextView plate = screen.findViewById(R.id.tv_plateLicenseNo);
        StandInAppBackend.await(() -> "粤A12345".contentEquals(plate.getText()));

        ((EditText) screen.findViewById(R.id.et_textarea)).setText("车况很好");
        // The tag is chosen with dispatched touch events through the helper, rather than a click
        // on the tag view.
        touch(screen.findViewById(R.id.id_flowlayout), "轮胎损坏");
        AccountTestUser.tap(screen.findViewById(R.id.btn_submit));

        StandInAppBackend.await(() -> ShadowToast.getLatestToast() != null && "评价成功".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
        // The comment request's path contains the order number taken from the Intent.
        BackendServer.Request sent = StandInAppBackend.last("m/reservationOrders/v3/TS202612160001/comment");
        assertTrue(sent.body, sent.body.contains("\"remark\":\"车况很好\""));
        assertTrue(sent.body, sent.body.contains("轮胎损坏"));
    }

    @Test
    public void openedWithoutAnOrderTheScreenSaysSoAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailsActivity.class);
        TripDetailsActivity screen = Robolectric.buildActivity(TripDetailsActivity.class, intent).setup().get();

        // Without EXTRA_DATA the screen has already finished when setup returns, and the toast
        // "数据错误！" has been shown.
        assertTrue(screen.isFinishing());
        assertEquals("数据错误！", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString());
    }

    /** A finger's tap on the tag that shows text, as the flow layout receives it. */
    private static void touch(ViewGroup flow, String text) {
        // The tag's parent is taken as a direct child of the flow layout, so its offset plus the
        // tag's offset place the tag in the flow's coordinates.
        View tag = AccountTestUser.withText(flow, text);
        View container = (View) tag.getParent();
        // This gives the tag's centre. For example, container left 10, tag left 20 and width 40
        // give x = 10 + 20 + 20 = 50, and y is found the same way.
        float x = container.getLeft() + tag.getLeft() + tag.getWidth() / 2f;
        float y = container.getTop() + tag.getTop() + tag.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same point make a tap. The final
        // argument is a meta state of 0, meaning no modifier keys.
        flow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        flow.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the work the touch posted, so the tag is selected before the caller submits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aReviewedTripShowsItsSavedTags() throws InterruptedException {
        ReservationOrder order = new ReservationOrder();
        order.setId(9002);
        order.setNo("TS202612170001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailsActivity.class)
                .putExtra(TripDetailsActivity.EXTRA_DATA, order);
        TripDetailsActivity screen = Robolectric.buildActivity(TripDetailsActivity.class, intent).setup().get();

        ImageView route = screen.findViewById(R.id.routedetaillactivity_flyt);
        // The wait covers both the saved tag and the route image, whose drawable is set by its own
        // load.
        StandInAppBackend.await(() -> AccountTestUser.withText(screen.findViewById(R.id.id_flowlayout), "借还方便") != null
                && route.getDrawable() != null);
        assertEquals("车很干净", ((TextView) screen.findViewById(R.id.routedetail_commentstext)).getText().toString());
        assertNotNull(AccountTestUser.withText(screen.findViewById(R.id.id_flowlayout), "车辆整洁"));
        // The saved tags are shown and others are not: "动力不错" and "轮胎损坏" must be absent.
        assertNull(AccountTestUser.withText(screen.findViewById(R.id.id_flowlayout), "动力不错"));
        assertNull(AccountTestUser.withText(screen.findViewById(R.id.id_flowlayout), "轮胎损坏"));
    }
}
