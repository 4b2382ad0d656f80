/*
 * Tests the company car application form. Each test stores a company account in AppControl, opens
 * ApplyCarActivity, fills three text fields, taps submit through AccountTestUser.tap and waits for
 * the screen to finish. The first test checks the fields in the sent body. The second taps twice
 * before any answer and counts the requests sent to the add path.
 */
package com.quarero.gac.passengercar.ui.publicusecar;

import android.widget.EditText;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.UserInfoForPublic;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApplyCarActivityTest {

    @Rule
    public final AccountTestUser user = new AccountTestUser(true);

    @Test
    public void aStaffMemberAppliesForACompanyCar() throws InterruptedException {
        // The company account the main screen looks up for a signed-in user.
        UserInfoForPublic staff = new UserInfoForPublic();
        staff.setId(77);
        staff.setName("赵静");
        UserInfoForPublic.DepartmentBean department = new UserInfoForPublic.DepartmentBean();
        department.setNo("D-01");
        department.setDepartmentName("市场部");
        staff.setDepartment(Collections.singletonList(department));
        // The department number and account id set here come back in the body as departmentNo and
        // groupUserId.
        AppControl.setUserInfoForPublic(staff);

        ApplyCarActivity activity = Robolectric.buildActivity(ApplyCarActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_apply_car_8)).setText("天河体育中心站");
        ((EditText) activity.findViewById(R.id.et_apply_car_9)).setText("广州南站");
        ((EditText) activity.findViewById(R.id.et_apply_car_10)).setText("接待客户");
        // Field 8 reaches the body as startingPoint and field 10 as carReason. The value of field
        // 9 is not checked here.
        AccountTestUser.tap(activity.findViewById(R.id.btn_new_use_car));

        StandInAppBackend.await(activity::isFinishing);
        String body = StandInAppBackend.last("tsl/api/rcsp/rcsp/applicationRecord/addApplicationRecordApp").body;
        assertTrue(body, body.contains("\"departmentNo\":\"D-01\"") && body.contains("\"groupUserId\":77")
                && body.contains("\"startingPoint\":\"天河体育中心站\"") && body.contains("\"carReason\":\"接待客户\""));
    }

    @Test
    public void aSecondTapWhileTheApplicationIsPendingSendsNoSecondApplication() throws InterruptedException {
        UserInfoForPublic staff = new UserInfoForPublic();
        staff.setId(77);
        UserInfoForPublic.DepartmentBean department = new UserInfoForPublic.DepartmentBean();
        department.setNo("D-01");
        staff.setDepartment(Collections.singletonList(department));
        AppControl.setUserInfoForPublic(staff);
        String path = "tsl/api/rcsp/rcsp/applicationRecord/addApplicationRecordApp";
        BackendServer backend = StandInAppBackend.use();
        // Counting before the screen opens means the final assertion measures only the requests
        // this test adds, whatever the backend already recorded.
        long before = backend.requests().stream().filter(r -> r.path.equals(path)).count();

        ApplyCarActivity activity = Robolectric.buildActivity(ApplyCarActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_apply_car_8)).setText("天河体育中心站");
        ((EditText) activity.findViewById(R.id.et_apply_car_9)).setText("广州南站");
        ((EditText) activity.findViewById(R.id.et_apply_car_10)).setText("接待客户");
        // The second tap comes before the first application's answer is back.
        AccountTestUser.tap(activity.findViewById(R.id.btn_new_use_car));
        // Both taps run back to back on the test thread, before any response has been handled.
        AccountTestUser.tap(activity.findViewById(R.id.btn_new_use_car));

        StandInAppBackend.await(activity::isFinishing);
        // settle after the screen finishes gives any second request time to be recorded before
        // counting. The count must grow by exactly one.
        StandInAppBackend.settle();
        assertEquals(before + 1, backend.requests().stream().filter(r -> r.path.equals(path)).count());
    }
}
