/*
 * Lists the user's own company car applications and opens one. The test sets a token, an empty
 * UserInfo and company account 77. It waits for "客户拜访" to appear and checks the page request. It
 * then taps that row, checks that the started screen is ApplyCarActivity and builds it. Finally it
 * waits for the record's details and checks that the single-record request carried the record
 * number.
 */
package com.quarero.gac.passengercar.ui.publicusecar.historyapply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.publicusecar.ApplyCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryApplyListActivityTest {

    @Test
    public void companyCarApplicationsAreListedAndOneOpensWithItsDetails() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        AppControl.setCurrentUserInfo(new UserInfo());
        // The company account the main screen looks up for a signed-in user.
        UserInfoForPublic staff = new UserInfoForPublic();
        staff.setId(77);
        AppControl.setUserInfoForPublic(staff);

        Activity list = Robolectric.buildActivity(HistoryApplyListActivity.class).setup().get();
        StandInAppBackend.await(() -> StartRun.texts(list.getWindow().getDecorView()).contains("客户拜访"));
        BackendServer.Request request = StandInAppBackend.last("tsl/api/rcsp/rcsp/applicationRecord/searchMyApplicationRecordPageApp");
        // The list asks for page 0 with ten records per page.
        assertTrue(request.body, request.body.contains("\"page\":0") && request.body.contains("\"size\":10"));

        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // Every laid-out row is scanned, and each one whose texts include "客户拜访" gets a click.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StartRun.texts(rows.getChildAt(i)).contains("客户拜访")) {
                rows.getChildAt(i).performClick();
            }
        }
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The row opens the same ApplyCarActivity used for new applications. The Intent built from
        // it then leads that screen to fetch and show one record.
        assertEquals(ApplyCarActivity.class.getName(), detail.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(ApplyCarActivity.class, detail).setup().get();
        StandInAppBackend.await(() -> StartRun.texts(shown.getWindow().getDecorView()).contains("王经理"));
        String body = StandInAppBackend.last("tsl/api/rcsp/rcsp/applicationRecord/searchApplicationRecordOneApp").body;
        // The single-record request names the tapped application by its number.
        assertTrue(body, body.contains("\"no\":\"AP202612180003\""));
    }
}
