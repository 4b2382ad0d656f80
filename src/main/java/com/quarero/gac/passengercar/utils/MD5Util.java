/*
 * Computes the MD5 digest of a string's UTF-8 bytes as a lowercase hexadecimal string.
 */
package com.quarero.gac.passengercar.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    /**
     * A null str throws a NullPointerException; it is not caught here.
     */
    public static String getMD5(String str) {
        String strMD5 = "";
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.update(str.getBytes("UTF-8"));
            byte[] digest = msgDigest.digest();
            //把密文转换成十六进制的字符串形式
            int len = digest.length;
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < len; i++) {
                // toHexString drops the leading zero, so a byte 0x0A gives "a" and is padded to
                // "0a"; this keeps the result at 32 characters for the 16-byte digest.
                if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
                    buffer.append("0").append(
                            Integer.toHexString(0xFF & digest[i]));
                } else {
                    buffer.append(Integer.toHexString(0xFF & digest[i]));
                }
            }
            strMD5 = buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both failures return an empty string instead of throwing.
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
        return strMD5;
    }
}
