/*
 * Keeps one Retrofit client per service address, built on the first request for that address and
 * reused after. getInstance reads the backend.url system property on every call. When the property
 * is set it replaces the given address, so all callers then share the one client built for it.
 */
package com.quarero.gac.passengercar.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client per service address, for the services beside the app's backend. The
 * backend.url system property, when set, points every such service at that address instead.
 */
public class NetWorksHttpUtil {
    /**
     * Keyed by the resolved address before the slash is added, so "a" and "a/" get separate
     * clients. Access goes only through the synchronized getInstance.
     */
    private static final Map<String, NetWorksHttpUtil> INSTANCES = new HashMap<>();

    private final Retrofit retrofit;

    private NetWorksHttpUtil(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized NetWorksHttpUtil getInstance(String baseUrl) {
        String url = System.getProperty("backend.url", baseUrl);
        NetWorksHttpUtil instance = INSTANCES.get(url);
        if (instance == null) {
            instance = new NetWorksHttpUtil(url);
            INSTANCES.put(url, instance);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
