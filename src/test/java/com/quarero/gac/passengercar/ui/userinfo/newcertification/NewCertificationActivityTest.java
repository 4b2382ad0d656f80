/*
 * Walks the two-step NewCertificationActivity: ID-card photos, then licence photos in the same
 * activity, then the face check. The face check ends here with a failure toast after the
 * alipayAuthDTOV2 request is sent. passIdCardStep is public and is reused by
 * FaceCertificationActivityTest; it finds every view by id on the screen it is given. The second
 * test recreates the activity between the steps to check that the ID-card result survives.
 */
package com.quarero.gac.passengercar.ui.userinfo.newcertification;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static com.quarero.gac.passengercar.ui.userinfo.certification.IdcardCertificationActivityTest.pickFromAlbum;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NewCertificationActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    /**
     * Both sides of the ID card from the album, read by the card recogniser and uploaded, then the
     * step's submit button (the first step of both certification screens).
     */
    public static void passIdCardStep(Activity screen) throws InterruptedException {
        // Each side opens the photo sheet and then picks from the album. The back side is started
        // only after the front's recognised number appears, so the two picks never overlap.
        tap(screen.findViewById(R.id.ll_front_show));
        pickFromAlbum(screen);
        StandInAppBackend.await(() -> "11010519491231002X".equals(((TextView) screen.findViewById(R.id.tv_idcard)).getText().toString()));
        tap(screen.findViewById(R.id.ll_reverse_show));
        pickFromAlbum(screen);
        // The screen enabling submit is the sign that both sides have been read, so the tap waits
        // for it.
        StandInAppBackend.await(() -> screen.findViewById(R.id.btn_certification_submit).isEnabled());
        tap(screen.findViewById(R.id.btn_certification_submit));
    }

    /** Both sides of the driving licence from the album, read by the recogniser, until submit is enabled. */
    private static void passLicencePhotos(Activity screen) throws InterruptedException {
        tap(screen.findViewById(R.id.ll_front_show));
        pickFromAlbum(screen);
        // The licence start date read from the front photo fills txt_date1, showing that the front
        // side has been processed.
        StandInAppBackend.await(() -> "2014-05-01".equals(((TextView) screen.findViewById(R.id.txt_date1)).getText().toString()));
        tap(screen.findViewById(R.id.ll_reverse_show));
        pickFromAlbum(screen);
        // Submit is not tapped here, so callers can check fields first.
        StandInAppBackend.await(() -> screen.findViewById(R.id.btn_certification_submit).isEnabled());
    }

    @Test
    public void idCardAndLicencePhotosLeadToTheAlipayFaceCheck() throws Exception {
        NewCertificationActivity screen = Robolectric.buildActivity(NewCertificationActivity.class).setup().get();
        passIdCardStep(screen);

        // The licence step replaces the ID-card step inside the same activity; its
        // tv_license_number view exists only after the switch.
        StandInAppBackend.await(() -> screen.findViewById(R.id.tv_license_number) != null);
        passLicencePhotos(screen);
        // Checked before submit, because the step fills this field from the recognised licence.
        assertEquals("10", ((TextView) screen.findViewById(R.id.txt_date3)).getText().toString());
        tap(screen.findViewById(R.id.btn_certification_submit));

        // no Alipay app here: the Zhima SDK stand-in answers "not passed"
        StandInAppBackend.await(() -> ShadowToast.getLatestToast() != null && "验证失败".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
        // The request carries bizCode FACE_SDK, plus the name and number taken from the ID-card
        // step.
        BackendServer.Request sent = StandInAppBackend.last("m/enrollees/alipayAuthDTOV2");
        assertTrue(sent.body, sent.body.contains("\"bizCode\":\"FACE_SDK\""));
        assertTrue(sent.body, sent.body.contains("\"certName\":\"张三\""));
        assertTrue(sent.body, sent.body.contains("\"certNo\":\"11010519491231002X\""));
    }

    @Test
    public void aScreenRecreatedOnTheLicenceStepStaysThereAndSendsTheIdCard() throws Exception {
        // The controller is kept so that recreate() can destroy and rebuild the activity later.
        ActivityController<NewCertificationActivity> controller = Robolectric.buildActivity(NewCertificationActivity.class).setup();
        passIdCardStep(controller.get());
        StandInAppBackend.await(() -> controller.get().findViewById(R.id.tv_license_number) != null);

        // turned, say: the licence step comes back with what the ID card step gave
        NewCertificationActivity screen = controller.recreate().get();
        passLicencePhotos(screen);
        tap(screen.findViewById(R.id.btn_certification_submit));

        StandInAppBackend.await(() -> ShadowToast.getLatestToast() != null && "验证失败".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
        BackendServer.Request sent = StandInAppBackend.last("m/enrollees/alipayAuthDTOV2");
        // Only the number is checked: it proves that the ID-card result survived the recreation.
        assertTrue(sent.body, sent.body.contains("\"certNo\":\"11010519491231002X\""));
    }
}
