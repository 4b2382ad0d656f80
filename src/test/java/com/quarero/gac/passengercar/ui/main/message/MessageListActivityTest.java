/*
 * Opens the message list against the shared backend with a signed-in token, and checks the page
 * query and the messages shown. The first test taps the trip message and expects the trips screen
 * to open and that message's id to be marked read. The second taps 全部已读 and expects a target-read
 * request, then a reload of the first page. Both wait for the loading dialog to close, so it
 * cannot carry over into a later test.
 */
package com.quarero.gac.passengercar.ui.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.tripnew.TripNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Test
    public void messagesAreListedAndATripMessageIsReadAndOpensTheTrips() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        // The token is set before the screen is built, because setup already requests the first
        // page.
        AppControl.setCurrentUser(user);

        Activity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // Waits for a known message text, which shows only once the first page has arrived.
        StandInAppBackend.await(() -> StartRun.texts(activity.getWindow().getDecorView()).contains("行程已结束"));
        String query = StandInAppBackend.last("tsl/api/app/message/page").query;
        // The first page is requested with index 0, a size of 10 and this sender.
        assertTrue(query, query.contains("pageIndex=0") && query.contains("pageSize=10") && query.contains("sender=MOBJE_APP"));
        assertTrue(StartRun.texts(activity.getWindow().getDecorView()).contains("您的订单SR202612150001已完成支付，感谢使用。"));

        RecyclerView rows = activity.findViewById(R.id.mRecyclerView);
        // Only rows laid out by the RecyclerView are searched, and each one showing 行程已结束 is
        // tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StartRun.texts(rows.getChildAt(i)).contains("行程已结束")) {
                rows.getChildAt(i).findViewById(R.id.ll_root).performClick();
            }
        }
        // The trips screen opens at once on the tap, while the read request goes to the backend.
        assertEquals(TripNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/app/message/read") != null);
        // The read request must name the tapped message's id.
        assertTrue(StandInAppBackend.last("tsl/api/app/message/read").body.contains("m-501"));
        // the answer dismisses the loading dialog: wait for it, so that it doesn't land in the next test
        StandInAppBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void allReadMarksTheListsMessagesReadAndReloadsIt() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);

        Activity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        StandInAppBackend.await(() -> StartRun.texts(activity.getWindow().getDecorView()).contains("行程已结束"));
        // Keeps the first page request object, so the wait below can tell when a new one arrives.
        BackendServer.Request firstPage = StandInAppBackend.last("tsl/api/app/message/page");

        AccountTestUser.tap(AccountTestUser.withText(activity.getWindow().getDecorView(), "全部已读"));
        // Compares objects rather than content, so a reload with the same query still ends the
        // wait.
        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/app/message/page") != firstPage);
        // the list has one page: the target comes from a later page only, so none is named
        assertEquals("{}", StandInAppBackend.last("tsl/api/app/message/target-read").body);
        // The reload starts again from page 0.
        assertTrue(StandInAppBackend.last("tsl/api/app/message/page").query.contains("pageIndex=0"));
        // Either no dialog was shown or the latest one has closed.
        StandInAppBackend.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
