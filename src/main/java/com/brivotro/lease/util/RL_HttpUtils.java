/*
 * Supplies the two base addresses and builds request signatures. When the backend.url property is
 * set, it replaces both addresses.
 */
package com.brivotro.lease.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 租赁接口地址与签名。地址取系统属性 backend.url（设置时）。
 */
public class RL_HttpUtils {

    /** 接口签名密钥 */
    public static final String TM_PASSWORD = System.getProperty("lease.sign.key", "");

    /**
     * These defaults apply only while backend.url is unset; only then do getRoot and getNewRoot
     * differ.
     */
    private static final String ROOT = "https://lease.service.example/";
    private static final String NEW_ROOT = "https://lease-app.service.example/";

    public static String getRoot() {
        return System.getProperty("backend.url", ROOT);
    }

    public static String getNewRoot() {
        return System.getProperty("backend.url", NEW_ROOT);
    }

    /**
     * Returns the sign key read once at class load, which is empty when the property is absent.
     */
    public static String getPassword() {
        return TM_PASSWORD;
    }

    /**
     * 参数按键名排序拼成 k=v&k=v，接上接口路径与密钥，取 MD5（大写十六进制）作为 sign
     */
    public static String getSignCheckContentV1(Map<String, ?> params, String url, String password) {
        StringBuilder content = new StringBuilder();
        // TreeMap sorts keys in natural String order, so {b=2, a=1} becomes a=1&b=2. A null key or
        // a null map throws NullPointerException.
        for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (content.length() > 0) {
                content.append('&');
            }
            // A null value is written as empty text, so a=null and a="" give the same signature.
            content.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        // No separator comes before the path: parameters a=1 and path x/y give a=1x/y, followed by
        // the password.
        content.append(url).append(password);
        return md5(content.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // & 0xff turns the signed byte into an int from 0 to 255, and %02X pads it to two
                // uppercase hex digits. The 16-byte digest gives 32 characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
