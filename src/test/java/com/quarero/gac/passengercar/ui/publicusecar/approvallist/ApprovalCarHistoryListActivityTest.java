/*
 * Checks the approver's history screen. With approver id 88 set, the test waits until "接待客户"
 * appears anywhere in the window. It then checks that the history search asked for page 0, sorted
 * by created_date descending.
 */
package com.quarero.gac.passengercar.ui.publicusecar.approvallist;

import android.app.Activity;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApprovalCarHistoryListActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Test
    public void anApproverSeesTheApplicationsAlreadyHandled() throws Exception {
        UserInfoForPublic approver = new UserInfoForPublic();
        approver.setId(88);
        AppControl.setUserInfoForPublic(approver);

        Activity history = Robolectric.buildActivity(ApprovalCarHistoryListActivity.class).setup().get();
        // The texts of the whole decor view are searched, so the match does not depend on which
        // view in the list holds the text.
        StandInAppBackend.await(() -> StartRun.texts(history.getWindow().getDecorView()).contains("接待客户"));
        BackendServer.Request request = StandInAppBackend.last("tsl/api/rcsp/rcsp/applicationRecord/searchApplicationRecordAppHistory");
        assertTrue(request.body, request.body.contains("\"page\":0") && request.body.contains("\"sort\":\"created_date,desc\""));
    }
}
