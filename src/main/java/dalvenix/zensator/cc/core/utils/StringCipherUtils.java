package dalvenix.zensator.cc.core.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import crypto.CryptoConfig;
import timber.log.Timber;

/**
 * Encrypts the personal fields that go to the backend with CryptoConfig's triple-DES settings
 * (key CryptoConfig.secretKey, CBC with CryptoConfig.DES_IV), Base64 without line breaks; and gives
 * MD5 digests in lower-case hex.
 */
public class StringCipherUtils {

    /**
     * The encrypted text; null stays null. While no key is set (CryptoConfig.secretKey is null) the
     * text goes out as given.
     */
    public static String encrypt(String plainText) {
        if (plainText == null) {
            return null;
        }
        if (CryptoConfig.secretKey == null) {
            Timber.w("no secret key set; field not encrypted");
            return plainText;
        }
        try {
            DESedeKeySpec spec = new DESedeKeySpec(CryptoConfig.secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeyFactory factory = SecretKeyFactory.getInstance("desede");
            Cipher cipher = Cipher.getInstance(CryptoConfig.DESEDE_TRANSFORM);
            IvParameterSpec iv = new IvParameterSpec(CryptoConfig.DES_IV.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(spec), iv);
            byte[] data = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
