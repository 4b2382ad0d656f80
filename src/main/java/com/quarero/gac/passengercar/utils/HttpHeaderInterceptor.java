/*
 * Builds a copy of an OkHttp request with a city header, a JSON device header and an ASCII-only
 * User-Agent. PrefStore.isAgreement decides both where the user agent comes from and whether
 * version and model fields join the device header.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.quarero.gac.passengercar.AppControl;
import com.quarero.gac.passengercar.bean.DeviceVo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import app.prefs.PrefStore;

/**
 * Http请求头设置
 */
public class HttpHeaderInterceptor {

    public static final String LOCATION_RESOURCES_PATH = "/rcs/m/locationResources";

    /**
     * Prefers the WebView default agent after agreement, and uses the http.agent property
     * otherwise or when the lookup throws. Characters up to 0x1f and from 0x7f upward become a
     * backslash-u escape with four hex digits (é gives 00e9), since OkHttp rejects such characters
     * in header values.
     */
    private static String getEscapedUserAgent(Context appContext) {
        String agent;
        try {
            if (PrefStore.isAgreement(appContext)) {
                agent = WebSettings.getDefaultUserAgent(appContext);
            } else {
                agent = System.getProperty("http.agent");
            }
        } catch (Exception e) {
            agent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = agent.length(); i < length; i++) {
            char c = agent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static Context appContext;

    public static Request intercept(Context context, Interceptor.Chain chain, String path, boolean log) {
        appContext = context;
        Request request = chain.request();

        // A city chosen by the user wins; the located city's code is used when none is chosen.
        String cityCode = PrefStore.getSelectedCityCode();
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = PrefStore.getLocationCityInterCode(AppControl.getApplicationInstance());
        }

        DeviceVo deviceVo = new DeviceVo();
        deviceVo.setOs("android");
        // OS version and model are URL-encoded, which keeps non-ASCII text out of the JSON header.
        if (PrefStore.isAgreement(appContext)) {
            deviceVo.setApp_version("v2.6.5");
            deviceVo.setVersion_code(2650);
            String os_version = Build.VERSION.RELEASE;
            try {
                deviceVo.setOs_version(URLEncoder.encode(os_version, "UTF-8"));
                deviceVo.setDevice_model(URLEncoder.encode("未知", "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        deviceVo.setRl_sdk("0.0.157");
        deviceVo.setVersion_type("release");

        String deviceHeader = com.blankj.utilcode.util.GsonUtils.toJson(deviceVo);
        Request requestNew = request.newBuilder()
                .header("cityCode", cityCode)
                .header("device", deviceHeader)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getEscapedUserAgent(appContext))
                .build();

        return requestNew;
    }
}
