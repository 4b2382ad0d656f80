/*
 * Lets a single request override the client's connect, read and write timeouts through three
 * headers, then records the request and its response body in the net log. Header values are whole
 * seconds, and a missing or empty header keeps the chain's current value.
 */
package com.brivotro.lease.http;

import android.text.TextUtils;

import com.renvebex.log.util.RSLogcat;
import com.brivotro.lease.util.RenveBexHttpInterceptor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 自定义网络拦截器
 */

public class RDTimeoutInterceptor implements Interceptor {
    /**
     * Header names a request can set; for example, RD_READ_TIMEOUT with value 90 gives a 90-second
     * read timeout for that call only.
     */
    public static final String RD_CONNECT_TIMEOUT = "RD_CONNECT_TIMEOUT";
    public static final String RD_READ_TIMEOUT = "RD_READ_TIMEOUT";
    public static final String RD_WRITE_TIMEOUT = "RD_WRITE_TIMEOUT";
    /**
     * Default seconds that HttpRequestClient applies to the whole client.
     */
    public static final long RD_DEFAULT_CONNECT_TIMEOUT = 40;
    public static final long RD_DEFAULT_READ_TIMEOUT = 40;
    public static final long RD_DEFAULT_WRITE_TIMEOUT = 40;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();


        // 链上的超时以毫秒计，下面按秒设置
        int connectTimeout = chain.connectTimeoutMillis() / 1000;
        // Integer division truncates: 1500 ms on the chain becomes 1 second.
        int readTimeout = chain.readTimeoutMillis() / 1000;
        int writeTimeout = chain.writeTimeoutMillis() / 1000;

        String newConnectTimeout = request.header(RD_CONNECT_TIMEOUT);
        String newReadTimeout = request.header(RD_READ_TIMEOUT);
        String newWriteTimeout = request.header(RD_WRITE_TIMEOUT);

        // Integer.valueOf throws NumberFormatException for a non-numeric header, and the exception
        // propagates out of intercept. The headers stay on the request that is sent.
        int newConnectTimeOut = !TextUtils.isEmpty(newConnectTimeout) ? Integer.valueOf(newConnectTimeout) : connectTimeout;
        int newreadTimeout = !TextUtils.isEmpty(newReadTimeout) ? Integer.valueOf(newReadTimeout) : readTimeout;
        int newWriteTimeOut = !TextUtils.isEmpty(newWriteTimeout) ? Integer.valueOf(newWriteTimeout) : writeTimeout;


        Response response =  chain.withConnectTimeout(newConnectTimeOut, TimeUnit.SECONDS)
                .withReadTimeout(newreadTimeout, TimeUnit.SECONDS)
                .withWriteTimeout(newWriteTimeOut, TimeUnit.SECONDS)
                .proceed(request);

        // The body is read here before the response is returned, so every request that gets a
        // response is logged.
        RenveBexHttpInterceptor.saveNetLog(request, getResponse(response));
        return response;
    }


    /**
     * 获取拦截的响应内容
     */
    private String getResponse(Response response) {
        try {
            BufferedSource source = response.body().source();
            // Buffers the whole body, and reading from a clone leaves the original buffer unread
            // for the caller. The text is always decoded as UTF-8, and a read error logs an empty
            // string instead.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Buffer clone = buffer.clone();
            return clone.readString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            RSLogcat.e("rl 获取拦截网络请求响应体内容异常 " + e.toString());
            return "";
        }
    }
}
