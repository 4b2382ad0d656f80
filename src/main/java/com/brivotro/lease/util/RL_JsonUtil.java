package com.brivotro.lease.util;

import org.json.JSONObject;

/**
 * JSON field readers: a missing or null key gives "" (strings) or 0 (integers).
 */
public class RL_JsonUtil {

    public static String getJsonString(JSONObject jsonObject, String key) {
        if (jsonObject == null || !jsonObject.has(key) || jsonObject.isNull(key)) {
            return "";
        }
        return jsonObject.optString(key, "");
    }

    public static int getJsonIntager(JSONObject jsonObject, String key) {
        if (jsonObject == null || !jsonObject.has(key) || jsonObject.isNull(key)) {
            return 0;
        }
        return jsonObject.optInt(key, 0);
    }
}
