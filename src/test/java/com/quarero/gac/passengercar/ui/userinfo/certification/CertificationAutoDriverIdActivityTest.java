/*
 * Checks that a refused driving licence can be resubmitted from the automatic review screen. It
 * does not use the shared backend: it starts its own BackendServer on a temporary data directory.
 * That directory holds the refused profile JSON and a copied submit response, and
 * ApiConfig.baseUrl is pointed at it with cached API services cleared. tearDown stops that server
 * and calls StandInAppBackend.use(), so the tests that follow talk to the shared backend again.
 */
package com.quarero.gac.passengercar.ui.userinfo.certification;

import static com.quarero.gac.passengercar.ui.AccountTestUser.tap;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.R;
import com.quarero.gac.passengercar.StandInAppBackend;
import com.quarero.gac.passengercar.bean.UserInfo;
import com.quarero.gac.passengercar.ui.AccountTestUser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;
import config.ApiConfig;

@RunWith(RobolectricTestRunner.class)
public class CertificationAutoDriverIdActivityTest {
    @Rule
    public AccountTestUser account = new AccountTestUser(true);

    /**
     * JUnit creates this directory for each test and deletes it afterwards, so the copied response
     * files never leak between runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A user whose licence review was refused; the backend still holds its photos. */
    private static final String REFUSED_LICENCE = "{\"id\":10001,\"name\":\"张三\",\"phone\":\"13800000000\","
            + "\"identityNumber\":\"11010519491231002X\",\"drivingLicenseNumber\":\"11010519491231002X\","
            + "\"drivingLicenseFileNumber\":\"110100123456\",\"drivingLicenseModels\":\"C1\",\"licensingStartDate\":\"2015-07-01\","
            + "\"licensingDate\":\"2015-07-01\",\"licensingEndDate\":\"2031-07-01\",\"driveLicenseFirstId\":\"dl-first-10001\","
            + "\"driveLicenseSecondId\":\"dl-second-10001\",\"licensingReviewType\":\"REFUSED\",\"reviewRemark2\":\"照片反光\"}";

    /**
     * This server is started inside the test; its request log is read directly instead of through
     * StandInAppBackend.last.
     */
    private BackendServer backend;

    @After
    public void tearDown() {
        // Stopping comes first, then the switch back through use(), because the test repointed
        // ApiConfig.baseUrl at this server.
        backend.stop();
        StandInAppBackend.use();
    }

    @Test
    public void resubmittingARefusedLicenceConfirmsAndSendsIt() throws Exception {
        File data = folder.newFolder("data");
        // Response files are named after the request path plus ".json". The submit response is
        // copied from the default data so that endpoint still answers, while the profile file is
        // replaced with REFUSED_LICENCE.
        File submit = new File(data, "tsl/api/app/third-party-auth/submit-driving-license.json");
        submit.getParentFile().mkdirs();
        Files.copy(new File(BackendServer.defaultDataDir(), "tsl/api/app/third-party-auth/submit-driving-license.json").toPath(), submit.toPath());
        new File(data, "tsl/api/app/enrollee").mkdirs();
        Files.write(new File(data, "tsl/api/app/enrollee/personal-details.json").toPath(), REFUSED_LICENCE.getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the operating system pick a free port; url() reports the one actually bound.
        backend = BackendServer.start(0, data);
        ApiConfig.baseUrl = backend.url();
        // Cached services are dropped after changing baseUrl so they are rebuilt against this
        // server's address.
        AppControl.clearApiServices();
        // The in-memory user is set to the same refused profile the server returns, so the
        // screen's first state and the reload agree.
        AppControl.setCurrentUserInfo(new Gson().fromJson(REFUSED_LICENCE, UserInfo.class));
        // As the profile screen opens it for a refused licence reviewed automatically.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificationAutoDriverIdActivity.class);
        intent.putExtra("isRegisterLast", false);
        intent.putExtra("isAutoCertification", true);
        CertificationAutoDriverIdActivity screen = Robolectric.buildActivity(CertificationAutoDriverIdActivity.class, intent).setup().get();
        tap(screen.button_jump);
        tap(screen.btnCertificationSubmit);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.lly_ok));

        // Matching with endsWith keeps the check independent of the path prefix; the first
        // matching request is the one inspected.
        StandInAppBackend.await(() -> backend.requests().stream().anyMatch(r -> r.path.endsWith("submit-driving-license")));
        BackendServer.Request sent = backend.requests().stream().filter(r -> r.path.endsWith("submit-driving-license")).findFirst().get();
        assertTrue(sent.body, sent.body.contains("\"driversLicense\":\"11010519491231002X\""));
        assertTrue(sent.body, sent.body.contains("\"driveLicenseFirstId\":\"dl-first-10001\""));
        // The flag is sent as the string "0" for this launch, which sets isAutoCertification to
        // true.
        assertTrue(sent.body, sent.body.contains("\"isManualDrivingLicenseReview\":\"0\""));
    }
}
