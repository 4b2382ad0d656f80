/*
 * Converts between byte arrays and uppercase hex text in both directions, using two characters per
 * byte.
 */
package com.velsabex.utils;

public class ProtocolUtil {

    /**
     * bytes转Hex字符串
     * 
     * @return AABBCC等格式的字符串
     */
    public static String bytesToHexString(byte[] b) {
        return bytesToHexString(b, 0, b.length);
    }

    /**
     * bytes转Hex字符串，length为结束下标
     * 
     * @return AABBCC等格式的字符串
     */
    private static String bytesToHexString(byte[] b, int start, int length) {
        StringBuffer buffer = new StringBuffer();
        String s;
        // length is an end index, not a count. Each byte is masked to 0–255 and padded to two
        // digits, so {0x0A,(byte)0xFF} gives "0AFF".
        for (int i = start; i < length; i++) {
            s = Integer.toHexString(b[i] & 0xFF);
            if (s.length() < 2) {
                buffer.append("0");
            }
            buffer.append(s.toUpperCase());
        }
        return buffer.toString();

    }

    /**
     * AABBCC等格式的字符串转bytes
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Reads two characters at a time, so "0AFF" gives {0x0A,(byte)0xFF}; parseInt in base 16
        // also accepts lowercase. With an odd-length string the last substring call throws
        // StringIndexOutOfBoundsException.
        byte[] b = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length(); i += 2) {
            b[i / 2] = hexStringToByte(hexString.substring(i, i + 2));
        }
        return b;
    }

    /**
     * AA等格式的字符串转byte
     */
    private static byte hexStringToByte(String str) {
        return (byte) Integer.parseInt(str, 16);
    }

}
