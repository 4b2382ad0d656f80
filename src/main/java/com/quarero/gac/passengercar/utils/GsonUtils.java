package com.quarero.gac.passengercar.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * JSON conversion of the app's beans and request parameters.
 */
public class GsonUtils {
    /** Dates as the backend writes them. */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final Gson GSON = new Gson();
    private static final Gson GSON_WITH_DATE = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
    private static final Gson GSON_NO_HTML_ESCAPE = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Like toJson, with Date fields written as yyyy-MM-dd HH:mm:ss. */
    public static String toJsonWithDate(Object object) {
        return GSON_WITH_DATE.toJson(object);
    }

    /** Like toJson, leaving characters such as = and & in URLs as they are. */
    public static String toJsonNoHtmlEscape(Object object) {
        return GSON_NO_HTML_ESCAPE.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON_WITH_DATE.fromJson(json, clazz);
    }

    public static Map<String, Object> fromJsonMap(String json) {
        return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
