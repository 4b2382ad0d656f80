/*
 * Runs two license checkers with a listener that records every callback and checks that both are
 * refused. The navi checker from LicenseManager reports error 200. A checker built for the
 * lbs_androidsdk module, track feature and level 1 reports error 100. Neither counts as authorized
 * afterwards. For the built checker, fetchAuthResult also throws a ProcessException carrying the
 * same code, 100.
 */
package com.baidu.platform.comapi.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Application;

import com.baidu.mapauto.auth.base.BaseLicenseAuthDataStandardProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckerTest {

    /**
     * Keeps error codes in call order and counts successes, so a test can tell a single refusal
     * from repeated callbacks or a success reported alongside it.
     */
    private static class Recorder implements LicenseListener {
        final List<Integer> errors = new ArrayList<>();
        int successes;

        @Override
        public void onSuccess(String module, String feature, int level, Map<String, Integer> result) {
            successes++;
        }

        @Override
        public void onError(String module, String feature, int level, int errorCode, String errorMsg) {
            errors.add(errorCode);
        }
    }

    @Test
    public void naviCheckIsRefused() {
        LicenseChecker checker = LicenseManager.getInstance().createNaviChecker();
        Recorder recorder = new Recorder();
        checker.authorize(RuntimeEnvironment.getApplication(), recorder);

        assertEquals(0, recorder.successes);
        // List.of(200) demands exactly one error callback with that code; the zero success count
        // rules out a success reported alongside it.
        assertEquals(List.of(200), recorder.errors);
        assertFalse(checker.isAuthorized());
    }

    @Test
    public void licenceServiceRefusalIsReportedWithMappedCode() {
        LicenseChecker checker = new LicenseCheckerImpl.Builder().setModuleName("lbs_androidsdk")
                .setFeatureName("track").setFeatureLevel(1).build();
        Recorder recorder = new Recorder();
        checker.authorize(RuntimeEnvironment.getApplication(), recorder);
        assertEquals(List.of(100), recorder.errors);
        assertFalse(checker.isAuthorized());
        // fail() is reached only if fetchAuthResult returns normally instead of throwing.
        try {
            checker.fetchAuthResult(RuntimeEnvironment.getApplication());
            fail();
        } catch (BaseLicenseAuthDataStandardProcess.ProcessException e) {
            assertEquals(100, e.getCode());
        }
    }
}
