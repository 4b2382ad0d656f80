package com.quarero.gac.passengercar.ui.login.changephonenum;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNumFirstActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(false);

    @Test
    public void theOldNumberIsCheckedWithTheIdDigitsThenFaceVerificationIsOffered() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChangePhoneNumFirstActivity screen = Robolectric.buildActivity(ChangePhoneNumFirstActivity.class).setup().get();
        StandInAppBackend.await(() -> screen.picCodeBean != null);
        screen.accountTelphone.setText("13800138000");
        screen.et_pic_code.setText("7K3Q");
        screen.et_id_card.setText("31002X");
        tap(screen.btnChangPwdSubmit);

        StandInAppBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String sent = StandInAppBackend.last("tsl/api/rcs/m/enrollees/facePlus2FaceCheckWithoutPhone").body;
        assertTrue(sent, sent.contains("\"idNo\":\"31002X\"") && sent.contains("\"verificationCodeKey\":\"pic-key-0001\""));
        Dialog faceAgreement = ShadowDialog.getLatestDialog();
        assertNotNull(faceAgreement.findViewById(R.id.checkbox_agreement));
    }
}
