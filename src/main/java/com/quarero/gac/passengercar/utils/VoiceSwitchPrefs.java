/*
 * Stores the user's voice switch under one key in MobjeStorage; a switch that was never set reads
 * as enabled because the default is Boolean.TRUE.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;

public class VoiceSwitchPrefs {

    public static boolean isVoiceEnabled(Context context) {
        return (Boolean) MobjeStorage.getUserData(
                context,
                "KEY_USER_VOICE_SWITCH",
                Boolean.TRUE
        );
    }

    public static void setVoiceEnabled(Context context, boolean enabled) {
        MobjeStorage.putUserData(context, "KEY_USER_VOICE_SWITCH", enabled);
    }
}
