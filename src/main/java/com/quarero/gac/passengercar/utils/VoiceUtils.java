/*
 * Stores and reads the voice on/off setting under one preference key, which reads as on until it
 * is written.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;

import dalvenix.zensator.cc.core.utils.SharePreferenceHelper;

public class VoiceUtils {

    public static boolean isOpen(Context context){
        return (Boolean) SharePreferenceHelper.get(context, "isopenofforon", true);
    }

    public static void putBoolean(Context context,boolean isopen){
        SharePreferenceHelper.put(context,"isopenofforon",isopen);
    }
}
