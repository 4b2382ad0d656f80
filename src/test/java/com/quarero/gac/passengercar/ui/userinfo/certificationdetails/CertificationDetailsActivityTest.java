/*
 * Checks the certification details screen for an approved user. The ID number is shown masked and
 * the licence class as stored. The recertify button, after a confirm dialog, starts
 * CertificationAutoIdActivity.
 */
package com.quarero.gac.passengercar.ui.userinfo.certificationdetails;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static com.quarero.gac.passengercar.ui.AccountTestUser.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.userinfo.certification.CertificationAutoIdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CertificationDetailsActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void anApprovedUserSeesTheMaskedDocumentsAndCanCertifyAgain() {
        // The profile is set before the screen is built because the screen reads it during setup;
        // no id or phone is needed for this view.
        AppControl.setCurrentUserInfo(new Gson().fromJson("{\"name\":\"张三\",\"reviewType\":\"APPROVED\","
                + "\"identityNumber\":\"11010519491231002X\",\"identityEndDate\":\"2035-06-30\","
                + "\"drivingLicenseNumber\":\"11010519491231002X\",\"drivingLicenseModels\":\"C1\"}", UserInfo.class));
        CertificationDetailsActivity details = Robolectric.buildActivity(CertificationDetailsActivity.class).setup().get();
        // Masking keeps the first six and last four of the 18 characters and replaces the eight
        // between with stars: "110105" + 8 stars + "002X".
        assertEquals("110105********002X", details.tvDetailsId.getText().toString());
        assertEquals("C1", details.tvDetailsDriverType.getText().toString());

        tap(details.findViewById(R.id.btn_certification_details_recertification));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The class name of the started intent's component is compared; getNextStartedActivity
        // consumes that intent, so it is read only once.
        assertEquals(CertificationAutoIdActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
