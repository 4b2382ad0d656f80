/*
 * Saves the connection settings to preferences through PrefsUtil, then asks
 * MqttServiceGuardManager to schedule ConnectService. Stopping cancels that schedule and stops the
 * service, and leaves the saved settings in place.
 */
package com.elranex.android.push.mqtt.sdk.core;

import android.content.Context;

import com.elranex.android.push.mqtt.sdk.core.util.PrefsUtil;

public class MqttHelper {

    public static void start(Context context, String host, int port, String appkey, String sign, String topic, boolean loggable) {
        // The keys are plain string literals, so any code that reads these settings must use
        // exactly the same names.
        PrefsUtil.put(context, "host", host);
        PrefsUtil.put(context, "port", port);
        PrefsUtil.put(context, "sign", sign);
        PrefsUtil.put(context, "appkey", appkey);
        PrefsUtil.put(context, "topic", topic);
        PrefsUtil.put(context, "loggable", loggable);
        MqttServiceGuardManager.startServiceGuard(context);
    }

    public static void stop(Context context) {
        MqttServiceGuardManager.stopServiceGuard(context);
    }
}
