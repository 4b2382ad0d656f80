/*
 * Builds log entries for the RSLogUtils log library. saveNetLog records one request's headers,
 * URL, body and response as type "net"; saveRequestErrorInfo and saveSceneLog record free text as
 * type "scene". Each entry starts from the library's basic entity and is saved as a one-item list.
 */
package com.brivotro.lease.util;

import com.renvebex.log.entity.RSCommonLogEntity;
import com.renvebex.log.entity.RSNetLogInfoBean;
import com.renvebex.log.util.RSLogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import okio.Buffer;

import retrofit2.Call;

/**
 * 租赁接口的网络日志与场景日志，写入 renvebex 日志库
 */
public class RenveBexHttpInterceptor {

    public static void saveNetLog(Request request, String response) {
        try {
            RSNetLogInfoBean info = new RSNetLogInfoBean();
            info.setHeader(request.headers().toString());
            info.setPath(request.url().toString());
            // Requests without a body, such as GET, skip this step and leave the body field unset.
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                // Serialises the body into a local buffer, which is then read back as UTF-8 text.
                request.body().writeTo(buffer);
                info.setBody(buffer.readUtf8());
            }
            info.setResponse(response);
            save("net", info);
        } catch (Exception e) {
            // Exceptions while building or saving are printed and dropped, not passed to the
            // caller.
            e.printStackTrace();
        }
    }

    public static void saveRequestErrorInfo(Call call, Throwable t) {
        StringBuilder builder = new StringBuilder("接口请求失败：");
        // A null call or throwable only shortens the message; with both null, only the prefix text
        // is logged.
        if (call != null && call.request() != null) {
            builder.append(call.request().url().toString());
        }
        if (t != null) {
            builder.append(", info = ").append(t.toString());
        }
        saveSceneLog(builder.toString());
    }

    public static void saveSceneLog(String log) {
        try {
            RSNetLogInfoBean info = new RSNetLogInfoBean();
            // Scene text goes into the response field; path, headers and body stay unset.
            info.setResponse(log);
            save("scene", info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void save(String type, RSNetLogInfoBean info) {
        RSCommonLogEntity entity = RSLogUtils.getBasicLogEntity();
        entity.setLog_type(type);
        entity.setNet_info(info);
        List<RSCommonLogEntity> list = new ArrayList<>();
        list.add(entity);
        RSLogUtils.saveCommonLog(list);
    }
}
