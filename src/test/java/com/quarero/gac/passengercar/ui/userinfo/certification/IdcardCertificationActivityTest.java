/*
 * Tests the ID-card certification screen for a refused user, and provides pickFromAlbum, which
 * other tests reuse to feed a photo to any screen whose photo sheet is in front. An album pick has
 * three stages: idle the main looper so the sheet is shown, click the album row through its
 * ListView, then answer the ACTION_PICK request with an 8 by 8 PNG registered on the shadow
 * content resolver. The test takes the first-time path, where permission is asked after a
 * rationale dialog. It then follows submit into the driving-licence step and checks the POST sent
 * from there.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static com.quarero.gac.passengercar.ui.AccountTestUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.start.StartRun;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class IdcardCertificationActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    /** Picks "从相册选择" on the photo sheet in front and answers the album with a small picture. */
    public static void pickFromAlbum(Activity screen) {
        // Granting read access first skips the permission prompt, so the next started activity is
        // the album pick itself; the test below covers the other path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tapAlbumRow();
        answerAlbum(screen, shadowOf(screen).getNextStartedActivityForResult().intent);
    }

    private static void tapAlbumRow() {
        // Idling before the search lets the posted work show the sheet; idling after it lets the
        // click handler run and start the pick.
        shadowOf(Looper.getMainLooper()).idle();
        View row = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        ListView list = (ListView) row.getParent();
        // Rows react through the list's item-click listener, so the click goes through the
        // ListView; the list itself supplies the row's position, so row order in the sheet doesn't
        // matter.
        list.performItemClick(row, list.getPositionForView(row), 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answerAlbum(Activity screen, Intent album) {
        // This fails at once if the screen started something other than a pick, such as the
        // permission request.
        assertEquals(Intent.ACTION_PICK, album.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Real PNG bytes let the screen decode the picture; PNG is lossless, so the quality
        // argument of 100 has no effect.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Any content URI works, as long as the one registered here is also the one returned as
        // the result data.
        Uri picture = Uri.parse("content://media/external/images/media/1");
        shadowOf(screen.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
    }

    @Test
    public void aRefusedCertificationIsSentAgainWithANewIdCardPhotoThroughTheLicenceStep() throws Exception {
        // Only the front photo will be replaced; the back, hand-held and licence photo ids, and
        // activeYear 10, must pass through unchanged.
        AppControl.setCurrentUserInfo(new Gson().fromJson("{\"id\":10001,\"name\":\"张三\",\"identityNumber\":\"11010519491231002X\","
                + "\"identityFrontId\":\"id-front-10001\",\"identityBackId\":\"id-back-10001\",\"identityByHandId\":\"id-hand-10001\","
                + "\"drivingLicenseNumber\":\"440100123456\",\"licensingDate\":\"2030-05-01\",\"licensingStartDate\":\"2014-05-01\","
                + "\"activeYear\":10,\"driveLicenseFirstId\":\"dl-1-10001\",\"driveLicenseSecondId\":\"dl-2-10001\","
                + "\"reviewType\":\"REFUSED\",\"reviewRemark\":\"照片模糊\"}", UserInfo.class));
        IdcardCertificationActivity idcard = Robolectric.buildActivity(IdcardCertificationActivity.class,
                new Intent().putExtra("isRegisterLast", false)).setup().get();
        // The screen shows the refusal together with reviewRemark from the profile.
        assertTrue(StartRun.texts(idcard.getWindow().getDecorView()).contains("未通过认证,照片模糊"));

        tap(idcard.llFrontIdcard);
        // the first time, the screen explains why it needs the pictures and the system asks: the person allows
        tapAlbumRow();
        // Confirming the rationale dialog leads to the system permission request, which
        // Robolectric records as a started activity with the REQUEST_PERMISSIONS action.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(idcard).getNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        // Access is granted before the result is delivered, so the screen's permission check
        // passes; the idle that follows lets it start the album pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(idcard).receiveResult(ask, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        answerAlbum(idcard, shadowOf(idcard).getNextStartedActivityForResult().intent);
        // the screen shows the uploaded photo under the number the stand-in gave it
        StandInAppBackend.await(() -> StandInAppBackend.last("download/photo-20261216-0001") != null);
        tap(idcard.btnCertificationSubmit);
        // Submit uploads nothing itself here; it starts the licence step and passes the new front
        // id as the identityfrontid extra.
        Intent licenceStep = shadowOf(idcard).getNextStartedActivityForResult().intent;
        assertEquals("photo-20261216-0001", licenceStep.getStringExtra("identityfrontid"));

        DriversLicenseCertificationActivity licence = Robolectric.buildActivity(DriversLicenseCertificationActivity.class, licenceStep).setup().get();
        // activeYear from the profile is shown unchanged, as "10".
        assertEquals("10", licence.tvActiveYear.getText().toString());
        assertTrue(licence.btnCertificationSubmit.isEnabled());
        tap(licence.btnCertificationSubmit);
        // Every shown dialog is searched, not only the latest, for one still showing the success
        // text.
        StandInAppBackend.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && StartRun.texts(dialog.getWindow().getDecorView()).contains("提交信息成功")));
        // the form goes out by POST; the GET after it reloads the profile
        BackendServer.Request sent = StandInAppBackend.use().requests().stream()
                .filter(request -> "m/enrollees".equals(request.path) && "POST".equals(request.method)).findFirst().get();
        // The body carries the new front id, while the back and licence ids come from the profile.
        // activeYear goes out as the string "10" though the profile held the number 10.
        assertTrue(sent.body, sent.body.contains("\"identityFrontId\":\"photo-20261216-0001\""));
        assertTrue(sent.body, sent.body.contains("\"identityBackId\":\"id-back-10001\""));
        assertTrue(sent.body, sent.body.contains("\"driveLicenseSecondId\":\"dl-2-10001\""));
        assertTrue(sent.body, sent.body.contains("\"activeYear\":\"10\""));
    }
}
