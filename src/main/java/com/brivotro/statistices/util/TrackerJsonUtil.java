/*
 * Converts between objects and org.json types by serializing with one shared Gson instance.
 */
package com.brivotro.statistices.util;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计记录与 Json 互转
 */
public class TrackerJsonUtil {
    private static final Gson gson = new Gson();

    /**
     * 把一批记录转成 Json 数组，字段名与记录类的字段名相同
     */
    public static JSONArray toJsonArray(List list) {
        try {
            // Gson leaves out null fields; a null list serializes to "null", which JSONArray
            // rejects, so the result is an empty array.
            return new JSONArray(gson.toJson(list));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    /**
     * ip 定位结果（ip、location、ad_info）转成 Map
     */
    public static Map parseIpInfo(JSONObject result) {
        // Gson reads JSON numbers in this map as Double and nested objects as maps.
        return gson.fromJson(result.toString(), Map.class);
    }
}
