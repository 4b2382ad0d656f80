/*
 * Base64 helpers on Android's codec with NO_WRAP, so encoded output never contains line breaks.
 */
package com.brivotro.statistices.util;

import android.util.Base64;

/**
 * Base64 编解码
 */
public class RDBase64 {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.NO_WRAP);
    }
}
