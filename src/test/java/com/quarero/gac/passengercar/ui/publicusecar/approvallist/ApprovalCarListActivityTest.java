/*
 * Signs in by hand instead of through a rule: it calls StandInAppBackend.use(), sets a User with a
 * token, and stores an approver account. The test opens the approval list and taps the row showing
 * "展会布展". It builds the detail screen from the Intent the list started, passes the application and
 * confirms the dialog. It then checks the number and approval status sent in the update request.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvallist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.publicusecar.approvaldetail.ApprovalCarDetailActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class ApprovalCarListActivityTest {

    @Test
    public void anApproverPassesAStaffApplicationFromTheList() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        UserInfoForPublic approver = new UserInfoForPublic();
        approver.setId(88);
        AppControl.setUserInfoForPublic(approver);

        Activity list = Robolectric.buildActivity(ApprovalCarListActivity.class).setup().get();
        StandInAppBackend.await(() -> StartRun.texts(list.getWindow().getDecorView()).contains("展会布展"));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // Rows are found by their text rather than their position. Only children that are
        // currently laid out are scanned, so the wanted row must be on screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StartRun.texts(rows.getChildAt(i)).contains("展会布展")) {
                rows.getChildAt(i).performClick();
            }
        }

        Activity detail = Robolectric.buildActivity(ApprovalCarDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.btn_approval_car_detail_pass).performClick();
        // The pass button only opens a dialog. The update request is expected after the dialog's
        // "确定" button is tapped, and the wait below lasts until the detail screen finishes.
        AccountTestUser.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StandInAppBackend.await(detail::isFinishing);

        String body = StandInAppBackend.last("tsl/api/rcsp/rcsp/applicationRecord/updateStatusApplicationRecordApp").body;
        assertTrue(body, body.contains("\"no\":\"AP202612190008\"") && body.contains("\"approvalStatus\":\"SUCCESSAPPROVAL\""));
    }
}
