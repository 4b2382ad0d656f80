package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import com.quarero.gac.passengercar.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks that the installed package is signed with the certificate the app is released with
 * (R.string.app_signing_cert_sha256), so a repackaged copy is told apart.
 */
public class AppSignatureUtils {

    /**
     * True when one of the certificates the installed package is signed with has the expected
     * SHA-256 fingerprint. An unsigned package, or one that can't be read, fails.
     */
    public static boolean verifySignature(Context context) {
        String expected = normalize(context.getString(R.string.app_signing_cert_sha256));
        Signature[] signatures = getSignatures(context);
        if (signatures == null || expected.isEmpty()) {
            return false;
        }
        for (Signature signature : signatures) {
            if (signature != null && expected.equals(sha256(signature.toByteArray()))) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private static Signature[] getSignatures(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                if (info.signingInfo != null) {
                    return info.signingInfo.hasMultipleSigners()
                            ? info.signingInfo.getApkContentsSigners()
                            : info.signingInfo.getSigningCertificateHistory();
                }
            }
            return pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Upper-case hex without separators. */
    static String sha256(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static String normalize(String fingerprint) {
        return fingerprint == null ? "" : fingerprint.replace(":", "").trim().toUpperCase();
    }
}
