/*
 * Adapts the RD-style callback to HttpClient: Body sends a JSON array, POST sends form fields, and
 * both wrap the handler so that it receives onSuccess or onFailure and then onFinish, on the main
 * thread.
 */
package com.brivotro.statistices.http;

import android.content.Context;

import com.brivotro.statistices.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 旧版统计接口使用的异步请求，交给 HttpClient 发送
 */
public class RDHttpClient {

    /**
     * 以 Json 数组为请求体 POST
     */
    public static void Body(Context context, String url, JSONArray body, RDJsonHttpResponseHandler handler) {
        HttpClient.post(url, body.toString(), true, callback(handler));
    }

    /**
     * 以表单参数 POST
     */
    public static void POST(Context context, String url, RDRequestParams params, RDJsonHttpResponseHandler handler) {
        HttpClient.post(url, params.toString(), false, callback(handler));
    }

    private static HttpClient.HttpCallback callback(final RDJsonHttpResponseHandler handler) {
        return new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String url, JSONObject result) {
                // HttpClient calls onSuccess only for 2xx responses, so the fixed 200 stands for
                // any of them.
                handler.onSuccess(200, result);
                handler.onFinish();
            }

            @Override
            public void onFailure(String url, Exception ex) {
                // No response body is passed on failure, even when the failure is an HTTP error
                // status.
                handler.onFailure(ex, null);
                handler.onFinish();
            }
        };
    }
}
