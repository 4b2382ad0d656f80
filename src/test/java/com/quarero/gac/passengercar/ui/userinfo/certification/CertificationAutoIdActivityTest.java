/*
 * Resubmits a refused identity on the automatic ID screen against the shared backend. It sets a
 * refused profile, confirms two dialogs and a final confirm, then checks that submit-id-card
 * carried the stored number, the front photo id and the flag "0". tapOnDialog asserts that the
 * latest dialog is still showing before each tap, so a step whose dialog never appears fails there
 * instead of tapping a stale one.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.Gson;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CertificationAutoIdActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    /** Taps the view with the given id on the dialog in front. */
    private static void tapOnDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that was already dismissed, so the test checks it is
        // showing before tapping.
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(id));
    }

    @Test
    public void resubmittingARefusedIdentityConfirmsAndSendsIt() throws Exception {
        // The profile is set before the screen is built because the screen reads it during setup;
        // both reviewType and identityReviewType are REFUSED.
        AppControl.setCurrentUserInfo(new Gson().fromJson("{\"id\":10001,\"name\":\"张三\",\"phone\":\"13800000000\","
                + "\"identityNumber\":\"11010519491231002X\",\"identityEndDate\":\"2035-06-30\","
                + "\"identityFrontId\":\"id-front-10001\",\"identityBackId\":\"id-back-10001\","
                + "\"reviewType\":\"REFUSED\",\"identityReviewType\":\"REFUSED\",\"reviewRemark\":\"照片模糊\"}", UserInfo.class));
        CertificationAutoIdActivity screen = Robolectric.buildActivity(CertificationAutoIdActivity.class).setup().get();
        tap(screen.button_jump);
        tapOnDialog(R.id.tv_submit);
        // The second call finds a newer dialog than the first, because getLatestDialog returns the
        // one shown last.
        tapOnDialog(R.id.tv_submit);

        tap(screen.btnCertificationSubmit);
        tapOnDialog(R.id.lly_ok);

        StandInAppBackend.await(() -> StandInAppBackend.last("tsl/api/app/third-party-auth/submit-id-card") != null);
        BackendServer.Request submit = StandInAppBackend.last("tsl/api/app/third-party-auth/submit-id-card");
        assertTrue(submit.body, submit.body.contains("\"identityNumber\":\"11010519491231002X\""));
        assertTrue(submit.body, submit.body.contains("\"identityFrontId\":\"id-front-10001\""));
        assertTrue(submit.body, submit.body.contains("\"isManualIdentityReview\":\"0\""));
    }
}
