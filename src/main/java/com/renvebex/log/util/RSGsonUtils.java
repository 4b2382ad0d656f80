/*
 * Converts log lists to and from JSON with one shared Gson instance.
 */
package com.renvebex.log.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvebex.log.entity.RSCommonLogEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 日志与Json互转
 */
public class RSGsonUtils {
    private static final Gson gson = new Gson();

    public static String listToJson(List list) {
        return gson.toJson(list);
    }

    public static List<RSCommonLogEntity> fromJsonToList(String json) {
        List<RSCommonLogEntity> list = gson.fromJson(json, new TypeToken<List<RSCommonLogEntity>>() {
        }.getType());
        // Gson gives null for empty or "null" input, so both come back as an empty list; malformed
        // JSON still throws JsonSyntaxException.
        return list == null ? new ArrayList<RSCommonLogEntity>() : list;
    }
}
