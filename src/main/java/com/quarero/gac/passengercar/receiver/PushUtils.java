package com.quarero.gac.passengercar.receiver;

import android.content.Context;

import com.elranex.android.push.mqtt.sdk.core.MqttHelper;
import com.elranex.android.push.mqtt.sdk.core.MqttServiceGuardManager;

/**
 * Binds the push channel. The server settings saved by the start-up bind are reused.
 */
public class PushUtils {

    /**
     * With rebind the running channel is stopped first, so a user change starts a fresh one.
     */
    public static void bindPush(Context context, boolean rebind) {
        if (rebind) {
            MqttHelper.stop(context);
        }
        MqttServiceGuardManager.startServiceGuard(context);
    }
}
