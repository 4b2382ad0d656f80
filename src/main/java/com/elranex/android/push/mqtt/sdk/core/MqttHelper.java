package com.elranex.android.push.mqtt.sdk.core;

import android.content.Context;

import com.elranex.android.push.mqtt.sdk.core.util.SharedPreferenceUtil;

public class MqttHelper {

    public static void start(Context context, String host, int port, String appkey, String sign, String topic, boolean loggable) {
        SharedPreferenceUtil.put(context, "host", host);
        SharedPreferenceUtil.put(context, "port", port);
        SharedPreferenceUtil.put(context, "sign", sign);
        SharedPreferenceUtil.put(context, "appkey", appkey);
        SharedPreferenceUtil.put(context, "topic", topic);
        SharedPreferenceUtil.put(context, "loggable", loggable);
        MqttServiceGuardManager.startServiceGuard(context);
    }

    public static void stop(Context context) {
        MqttServiceGuardManager.stopServiceGuard(context);
    }
}
