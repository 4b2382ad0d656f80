/*
 * Encrypts a string with the AESOperator built from the first key given, optionally URL-encoding
 * the result.
 */
package com.brivotro.statistices.util;

import java.net.URLEncoder;

/**
 * 用户信息加密：AES 加密后 Base64，urlEncoded 为 true 时再做 URL 编码（userinfos 字段）
 */
public class CryptoUtil {
    private static CryptoUtil instance;
    private final AESOperator operator;

    private CryptoUtil(String key) {
        operator = AESOperator.getInstance(key);
    }

    public static CryptoUtil getInstance(String key) {
        // The key from the first call is kept; later calls with another key still get this same
        // instance.
        if (instance == null) {
            instance = new CryptoUtil(key);
        }
        return instance;
    }

    public String encrypt(String src, boolean urlEncoded) throws Exception {
        String encrypted = operator.encrypt(src);
        // URL-encoding in UTF-8 turns characters such as '+', '/' and '=' into %XX escapes.
        return urlEncoded ? URLEncoder.encode(encrypted, "UTF-8") : encrypted;
    }
}
