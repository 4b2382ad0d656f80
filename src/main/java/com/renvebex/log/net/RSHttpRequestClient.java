/*
 * Builds a new Retrofit instance, with its own OkHttp client, on each call for the log upload
 * service.
 */
package com.renvebex.log.net;

import com.renvebex.log.constant.RSLogConstant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Description : 上传日志使用的Retrofit，后台地址取 RSLogConstant.UPLOAD_LOG_BASE，
 * 设置了系统属性 backend.url 时取该地址
 */
public class RSHttpRequestClient {

    public static Retrofit getRetrofitHttpClient() {
        // Connect and read each time out after 15 seconds; Retrofit rejects a base URL, including
        // one from backend.url, that does not end in a slash.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", RSLogConstant.UPLOAD_LOG_BASE))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
