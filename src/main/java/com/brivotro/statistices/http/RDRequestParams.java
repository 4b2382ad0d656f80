/*
 * Collects form fields in insertion order and renders them as a URL-encoded request body.
 */
package com.brivotro.statistices.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表单请求参数
 */
public class RDRequestParams {
    /**
     * Putting an existing key replaces its value but keeps the key's first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    /**
     * 编码为 key1=value1&key2=value2
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are encoded in UTF-8 and a null value becomes empty: a = "x y"
                // and b = null give a=x+y&b=.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
