/*
 * Checks AppSignatureUtils.verifySignature against the signatures that Robolectric's package
 * manager reports for the app's own package. Each test first rewrites that package's signature
 * list through installSignedWith and then asks the verifier. The release certificate read from the
 * build tree passes, a certificate bundled as a test resource fails, and a package with no
 * signatures fails.
 */
package com.quarero.gac.passengercar.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AppSignatureUtilsTest {

    /**
     * Edits the mutable PackageInfo held by the shadow package manager, so later lookups of this
     * package see the new signatures; null leaves the signatures array null rather than empty.
     */
    private static void installSignedWith(Context context, byte[] certificate) {
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = certificate == null ? null : new Signature[]{new Signature(certificate)};
    }

    private static byte[] releaseCertificate() throws Exception {
        // The relative path is resolved against the working directory of the test run, so the
        // certificate file must already be in the build tree, or readAllBytes throws.
        return Files.readAllBytes(Paths.get("build/signing/app-signing-cert.der"));
    }

    private static byte[] otherCertificate() throws Exception {
        // getResourceAsStream resolves the bare name against this class's package on the test
        // classpath.
        try (InputStream in = AppSignatureUtilsTest.class.getResourceAsStream("other-signing-cert.der")) {
            return in.readAllBytes();
        }
    }

    @Test
    public void acceptsThePackageSignedWithTheReleaseCertificate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        installSignedWith(context, releaseCertificate());
        assertTrue(AppSignatureUtils.verifySignature(context));
    }

    @Test
    public void refusesAPackageSignedWithAnotherCertificate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        installSignedWith(context, otherCertificate());
        assertFalse(AppSignatureUtils.verifySignature(context));
    }

    @Test
    public void refusesAnUnsignedPackage() {
        Context context = RuntimeEnvironment.getApplication();
        installSignedWith(context, null);
        assertFalse(AppSignatureUtils.verifySignature(context));
    }
}
