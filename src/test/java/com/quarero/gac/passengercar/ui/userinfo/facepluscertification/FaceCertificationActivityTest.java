/*
 * Runs the face certification screen through the ID-card step shared with
 * NewCertificationActivityTest. It then waits for the dialog saying the camera cannot start, and
 * checks that the faceAuthDTOV3 request carried the name and the ID number read from the card.
 */
package com.quarero.gac.passengercar.ui.userinfo.facepluscertification;

import static org.junit.Assert.assertTrue;

import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;
import com.quarero.gac.passengercar.ui.userinfo.newcertification.NewCertificationActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FaceCertificationActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    @Test
    public void theIdCardStepAsksForALivenessTokenAndTellsThatTheCameraCannotStart() throws Exception {
        FaceCertificationActivity screen = Robolectric.buildActivity(FaceCertificationActivity.class).setup().get();
        // The shared step finds views by id, so this screen has to use the same ids as
        // NewCertificationActivity.
        NewCertificationActivityTest.passIdCardStep(screen);

        // the MegLive stand-in has no camera: DEVICE_NOT_SUPPORT
        StandInAppBackend.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && StartRun.texts(dialog.getWindow().getDecorView()).contains("无法启动相机，请确认摄像头功能完好")));
        // The request is read only after the dialog appears, which relies on it having been sent
        // before the camera start was tried.
        BackendServer.Request sent = StandInAppBackend.last("m/enrollees/faceAuthDTOV3");
        assertTrue(sent.body, sent.body.contains("\"certName\":\"张三\""));
        assertTrue(sent.body, sent.body.contains("\"certNo\":\"11010519491231002X\""));
    }
}
