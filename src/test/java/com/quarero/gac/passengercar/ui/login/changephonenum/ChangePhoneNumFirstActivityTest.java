/*
 * Tests the first step of changing the phone number, where the old number, a picture code and the
 * ID digits are submitted together. When the picture code loads, the screen must send a face check
 * carrying the code's key and then show a dialog with an agreement checkbox. The second test
 * serves no picture code from its own BackendServer over a temporary copy of the data, and expects
 * a toast and no face check request. In its finally block it stops that server and calls use(), so
 * later tests get the shared backend again.
 */
package com.quarero.gac.passengercar.ui.login.changephonenum;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNumFirstActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(false);
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theOldNumberIsCheckedWithTheIdDigitsThenFaceVerificationIsOffered() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChangePhoneNumFirstActivity screen = Robolectric.buildActivity(ChangePhoneNumFirstActivity.class).setup().get();
        // The picture code must have loaded, setting picCodeBean, before the form is submitted;
        // its key pic-key-0001 is what the face check request has to carry.
        StandInAppBackend.await(() -> screen.picCodeBean != null);
        screen.accountTelphone.setText("13800138000");
        screen.et_pic_code.setText("7K3Q");
        screen.et_id_card.setText("31002X");
        tap(screen.btnChangPwdSubmit);

        // A showing dialog is the cue that the face check has been answered, so the request body
        // is read after it appears.
        StandInAppBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String sent = StandInAppBackend.last("tsl/api/rcs/m/enrollees/facePlus2FaceCheckWithoutPhone").body;
        assertTrue(sent, sent.contains("\"idNo\":\"31002X\"") && sent.contains("\"verificationCodeKey\":\"pic-key-0001\""));
        Dialog faceAgreement = ShadowDialog.getLatestDialog();
        assertNotNull(faceAgreement.findViewById(R.id.checkbox_agreement));
    }

    @Test
    public void withoutAPictureCodeTheCheckAsksForANewOneAndSendsNothing() throws Exception {
        // The picture code does not load (the stand-in serves none); the person fills in the form all the same.
        Path data = StandInAppBackend.copyOfData(folder.getRoot());
        // Deleting this file from the copy leaves the image-code path with nothing to serve, while
        // the shared data stays untouched for other tests.
        Files.delete(data.resolve("tsl/api/app/captcha/image-code.json"));
        BackendServer backend = BackendServer.start(0, data.toFile());
        StandInAppBackend.pointAt(backend);
        try {
            ChangePhoneNumFirstActivity screen = Robolectric.buildActivity(ChangePhoneNumFirstActivity.class).setup().get();
            // The picture-code request must have reached this server, and settle runs after it,
            // before the form is filled, so the submit meets a screen that never got a code.
            StandInAppBackend.await(() -> StandInAppBackend.last(backend, "tsl/api/app/captcha/image-code") != null);
            StandInAppBackend.settle();
            screen.accountTelphone.setText("13800138000");
            screen.et_pic_code.setText("7K3Q");
            screen.et_id_card.setText("31002X");
            tap(screen.btnChangPwdSubmit);

            // The toast text is read from its message view and must be 请刷新图形验证码, the prompt to
            // fetch a new picture code.
            assertTrue(ShadowToast.getLatestToast() != null && "请刷新图形验证码".contentEquals(
                    ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
            // The lookup goes to this test's server, not the shared one: no face check request may
            // have been sent.
            assertNull(StandInAppBackend.last(backend, "tsl/api/rcs/m/enrollees/facePlus2FaceCheckWithoutPhone"));
        } finally {
            // Stopping the server and calling use() sit in finally, so a failed assertion still
            // leaves the shared backend in place for the next test.
            backend.stop();
            StandInAppBackend.use();
        }
    }
}
