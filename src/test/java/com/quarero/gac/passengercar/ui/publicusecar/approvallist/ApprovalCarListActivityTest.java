package com.quarero.gac.passengercar.ui.publicusecar.approvallist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.User;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.publicusecar.approvaldetail.ApprovalCarDetailActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ApprovalCarListActivityTest {

    /** The first view under root whose text is the given one. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anApproverPassesAStaffApplicationFromTheList() throws Exception {
        StandInAppBackend.use();
        User user = new User();
        user.setToken("token-10001");
        AppControl.setCurrentUser(user);
        UserInfoForPublic approver = new UserInfoForPublic();
        approver.setId(88);
        AppControl.setUserInfoForPublic(approver);

        // ButterKnife lets one @OnClick through until a main-looper post turns clicks back on;
        // a click at the very end of an earlier test in this sandbox can leave them off.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        Activity list = Robolectric.buildActivity(ApprovalCarListActivity.class).setup().get();
        StandInAppBackend.await(() -> StartRun.texts(list.getWindow().getDecorView()).contains("展会布展"));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StartRun.texts(rows.getChildAt(i)).contains("展会布展")) {
                rows.getChildAt(i).performClick();
            }
        }

        Activity detail = Robolectric.buildActivity(ApprovalCarDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.btn_approval_car_detail_pass).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StandInAppBackend.await(detail::isFinishing);

        String body = StandInAppBackend.last("tsl/api/rcsp/rcsp/applicationRecord/updateStatusApplicationRecordApp").body;
        assertTrue(body, body.contains("\"no\":\"AP202612190008\"") && body.contains("\"approvalStatus\":\"SUCCESSAPPROVAL\""));
    }
}
