/*
 * Builds log entities from the renvebex log library and hands them to RSLogUtils.saveCommonLog,
 * tagging them as either net or scene entries. saveNetLog wraps header, body, path and response in
 * an RSNetLogInfoBean. logRequestFailure flattens a failed retrofit call into one text line and
 * passes it to saveSceneLog, which stores it in the response field. The remaining helpers convert
 * request bodies to text and escape double quotes.
 */
package com.quarero.gac.passengercar.utils;

import com.renvebex.log.entity.RSCommonLogEntity;
import com.renvebex.log.entity.RSNetLogInfoBean;
import com.renvebex.log.util.RSLogUtils;
import com.renvebex.log.util.RSLogcat;
import com.quarero.gac.passengercar.AppControl;

import app.prefs.PrefStore;
import config.ApiConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Call;

/**
 * Writes network and scene entries to the renvebex log library. The public logging methods catch
 * their own exceptions.
 */
public class NetLogReporter {

    /**
     * Serializes the body into an okio Buffer and decodes it as UTF-8; an IOException from writeTo
     * is printed and yields an empty string.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Removes at most one trailing slash, so "a/b/" becomes "a/b" and "a/b//" becomes "a/b/".
     */
    private static String getBaseUrl() {
        String baseUrl = ApiConfig.baseUrl;
        if (baseUrl.endsWith("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        return baseUrl;
    }

    public static void saveNetLog(String header, String body, String path, String response) {
        // Net entries are written only after the privacy agreement has been accepted; scene
        // entries from saveSceneLog have no such check.
        if (!PrefStore.isAgreement(AppControl.getApplicationInstance())) {
            RSLogcat.e("保存网络日志，未同意隐私权限，返回");
            return;
        }
        try {
            RSNetLogInfoBean rsNetLogInfoBean = new RSNetLogInfoBean();
            // A null argument leaves the matching bean field unset instead of storing null.
            if (body != null) {
                rsNetLogInfoBean.setBody(body);
            }
            if (header != null) {
                rsNetLogInfoBean.setHeader(header);
            }
            if (path != null) {
                rsNetLogInfoBean.setPath(path);
            }
            if (response != null) {
                rsNetLogInfoBean.setResponse(response);
            }
            // Starts from the basic entity RSLogUtils supplies and saves it as a one-element list.
            RSCommonLogEntity basicLogEntity = RSLogUtils.getBasicLogEntity();
            basicLogEntity.setLog_type("net");

            basicLogEntity.setNet_info(rsNetLogInfoBean);
            List<RSCommonLogEntity> rsCommonLogEntities = new ArrayList<>();
            rsCommonLogEntities.add(basicLogEntity);

            RSLogUtils.saveCommonLog(rsCommonLogEntities);
        } catch (Exception e) {

            e.printStackTrace();
            RSLogcat.e("\u53d1\u751f\u5f02\u5e38\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002"
                    + e.toString());
        }

    }

    /**
     * 记录接口请求失败的场景日志（retrofit2 的 Call）。
     */
    public static void logRequestFailure(Call call, Throwable t) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("接口请求失败：");
            // Header, body and error details are added only when the call has a request with a
            // URL; otherwise just the fixed prefix is logged.
            if (call != null && call.request() != null && call.request().url() != null) {
                stringBuilder.append(call.request().url().toString());
                Request request = call.request();
                if (request.headers() != null) {
                    stringBuilder.append(", header = ");
                    stringBuilder.append(request.headers().toString());
                }

                if (request.body() != null) {
                    Buffer buffer = new Buffer();
                    // Writes the request body into a buffer to read it back as UTF-8 text; an
                    // IOException here falls to the outer catch and nothing is logged.
                    request.body().writeTo(buffer);
                    stringBuilder.append(", body = ");
                    stringBuilder.append(buffer.readUtf8());
                }

                if (t != null) {
                    stringBuilder.append(", info = ");
                    stringBuilder.append(t.toString());
                }
            }
            saveSceneLog(stringBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void saveSceneLog(String response) {
        try {
            RSCommonLogEntity basicLogEntity = RSLogUtils.getBasicLogEntity();
            basicLogEntity.setLog_type("scene");

            RSNetLogInfoBean rsNetLogInfoBean = new RSNetLogInfoBean();
            rsNetLogInfoBean.setResponse(response);
            basicLogEntity.setNet_info(rsNetLogInfoBean);
            List<RSCommonLogEntity> rsCommonLogEntities = new ArrayList<>();
            rsCommonLogEntities.add(basicLogEntity);

            RSLogUtils.saveCommonLog(rsCommonLogEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String identity(String value) {
        // Locks on the string itself, so a null value throws NullPointerException before anything
        // is returned.
        synchronized (value) {
            return value;
        }
    }

    public static String escapeQuotesByChar(String value) {
        synchronized (value) {
            StringBuilder result = new StringBuilder();

            // Splitting on the empty pattern yields one string per character; for example, the
            // text a"b is split into three one-character strings and rebuilt as a\"b.
            String[] charArray = value.split("");
            for (int i = 0; i < charArray.length; i++) {
                if (charArray[i].matches("\"") || charArray[i].equals("\"")) {
                    result.append("\\\"");
                } else {
                    result.append(charArray[i]);
                }
            }
            return result.toString();
        }
    }

    public static String escapeQuotes(String value) {
        StringBuilder result = new StringBuilder();

        // Gives the same result as escapeQuotesByChar without locking or regex: every double quote
        // is prefixed with a backslash, and null input throws NullPointerException.
        char[] charArray = value.toCharArray();
        for (char c : charArray) {
            if (c == '"') {
                result.append("\\\"");
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }
}
