/*
 * Small static helpers: the MD5 hex of a text under three names, dp-to-pixel rounding, a
 * build-string emulator check, and one shared string slot that storeRandom overwrites.
 */
package core;

import android.content.Context;
import android.os.Build;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes for reward verification tokens, dp conversion and the emulator check.
 */
public class HashUtil {
    public static String random = "";

    /**
     * Lower-case hex MD5 of text.
     */
    public static String hash(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive and %032x pads with zeros, so a digest starting
            // with byte 0x0a still gives 32 digits, not 31.
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String encode(String text) {
        return hash(text);
    }

    public static String digest(String text) {
        return hash(text);
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    public static void storeRandom(String value) {
        random = value;
    }
}
