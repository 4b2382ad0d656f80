/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64 text through RDBase64. The static Encrypt and the three-argument decrypt take the key and
 * IV on each call. The instance encrypt and the one-argument decrypt use the key captured by
 * getInstance and the ivParameter field. Text from one path decrypts on the other only when the
 * same key and IV strings are used. Decryption failures are caught and turned into null rather
 * than thrown.
 */
package com.brivotro.statistices.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密操作
 */
public class AESOperator {

    /**
     * Shared instance created on the first getInstance call; its key stays fixed from then on.
     */
    private static AESOperator instance;


    private AESOperator(String sKey) {
        this.sKey = sKey;
    }

    /**
     * Returns the one shared instance; the key passed on the first call is kept, and any key
     * passed on a later call is ignored.
     */
    public static AESOperator getInstance(String sKey) {
        if(instance == null){
            instance = new AESOperator(sKey);
        }
        return instance;

    }

    /**
     * Returns null instead of throwing when the key is null or not 16 characters long; otherwise
     * it returns the Base64 text of the ciphertext of sSrc's UTF-8 bytes.
     */
    public static String Encrypt(String sSrc, String sKey, String ivParameter) throws Exception {
        if (sKey == null) {
            return null;
        }
        // 判断Key是否为16位
        if (sKey.length() != 16) {
            return null;
        }
        // Key bytes use the platform default charset, so the 16-character check matches a 16-byte
        // AES-128 key only when every character encodes to a single byte.
        byte[] raw = sKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());//使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));

        return RDBase64.encode(encrypted);//使用BASE64做转码
    }

    // 加密
    public String encrypt(String sSrc) throws Exception {

        // Unlike Encrypt, no key check is made here; a key that does not encode to a valid AES
        // length makes init throw, and that exception reaches the caller.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
        byte[] raw = sKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");


        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());//使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));

        return RDBase64.encode(encrypted);//使用BASE64做转码

    }

    private String sKey = "";
    private String ivParameter = "1234567890123456";

    // 解密
    public String decrypt(String sSrc) throws Exception {
        // Any failure, such as bad Base64, a wrong key or bad padding, prints the message and
        // returns null, so callers must check the result for null.
        try {
            byte[] raw = sKey.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted1 = RDBase64.decode(sSrc);//先用base64解码
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, "utf-8");
            return originalString;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return null;
        }
    }

    /**
     * Same steps as the one-argument decrypt, but the key and IV come from the caller and shadow
     * the fields, and the key is encoded as ASCII.
     */
    public String decrypt(String sSrc, String sKey, String ivParameter) throws Exception {
        try {
            byte[] raw = sKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted1 = RDBase64.decode(sSrc);//先用base64解码
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, "utf-8");
            return originalString;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return null;
        }
    }

    /**
     * Turns each byte into two letters, high nibble first, each mapped to 'a' plus its value, so
     * the output is twice as long and uses only 'a' to 'p'. For example, 0x3C gives "dm". The &
     * 0xF masks keep negative bytes in range, so -1 gives "pp".
     */
    public static String encodeBytes(byte[] bytes) {
        StringBuffer strBuf = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            strBuf.append((char) (((bytes[i] >> 4) & 0xF) + ((int) 'a')));
            strBuf.append((char) (((bytes[i]) & 0xF) + ((int) 'a')));
        }

        return strBuf.toString();
    }


    /**
     * Round-trip demo that encrypts a sample string with the shared instance, decrypts it back,
     * and prints each result with its elapsed milliseconds.
     */
    public static void main(String[] args) throws Exception {
        try {
            long lStart = System.currentTimeMillis();
            String enString = AESOperator.getInstance("YOUR_AES_KEY_16B").encrypt("12123123|test|10000000000|220220222020202022|sa123h12jgjh12");
            System.out.println("1:" + enString);
            long lUseTime = System.currentTimeMillis() - lStart;
            System.out.println("2：" + lUseTime + "ms");

            lStart = System.currentTimeMillis();
            String DeString = AESOperator.getInstance("YOUR_AES_KEY_16B").decrypt(enString);
            System.out.println("3：" + DeString);
            lUseTime = System.currentTimeMillis() - lStart;
            System.out.println("4：" + lUseTime + "ms");
        }
        catch (Exception e) {
            e.getMessage();
            System.out.println(e.getMessage());
        }
    }
}
