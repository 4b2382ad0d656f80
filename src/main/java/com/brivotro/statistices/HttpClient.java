/*
 * Sends GET and POST requests through one shared OkHttp client with 15-second connect and read
 * timeouts and hands the outcome back on the main thread. Both public methods build a Request and
 * pass it to execute, which enqueues it and posts exactly one of onSuccess or onFailure to the
 * main looper for each request. A response counts as success only when its status is 2xx and its
 * body parses as a JSON object.
 */
package com.brivotro.statistices;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 统计数据上传使用的异步 HTTP 客户端，结果在主线程回调，返回内容须为 Json 对象
 */
public class HttpClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * One client serves every call, so connections and worker threads are pooled across all
     * uploads.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * Posting through this moves each callback from OkHttp's worker thread to the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface HttpCallback {
        void onSuccess(String url, JSONObject result);

        void onFailure(String url, Exception ex);
    }

    public static void post(String url, String body, boolean isJson, HttpCallback callback) {
        // A null body is sent as an empty body with the chosen content type instead of failing.
        RequestBody requestBody = RequestBody.create(isJson ? JSON : FORM, body == null ? "" : body);
        execute(url, new Request.Builder().url(url).post(requestBody).build(), callback);
    }

    public static void get(String url, HttpCallback callback) {
        execute(url, new Request.Builder().url(url).get().build(), callback);
    }

    private static void execute(String url, Request request, HttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onFailure(url, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Non-2xx codes take the same failure path as parse errors; a 500, for
                        // example, reaches onFailure as an IOException with the message "HTTP
                        // 500".
                        throw new IOException("HTTP " + response.code());
                    }
                    // The whole body is read as a string; a JSON array or non-JSON text throws
                    // JSONException, which the catch turns into onFailure.
                    JSONObject result = new JSONObject(response.body().string());
                    mainHandler.post(() -> callback.onSuccess(url, result));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onFailure(url, e));
                } finally {
                    // Closes the response on every path, releasing the connection even when the
                    // status check throws.
                    response.close();
                }
            }
        });
    }
}
