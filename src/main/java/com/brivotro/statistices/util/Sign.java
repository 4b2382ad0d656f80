/*
 * Reads the telephony device ID once and caches it as the sign text for later calls.
 */
package com.brivotro.statistices.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Sign {
    private static String signText ;
    private Sign(){}
    public static String getSign(Context context){
        if(signText==null) {
            // If getDeviceId returns null, nothing is cached, so the lookup runs again on the next
            // call.
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            signText = telephonyManager.getDeviceId();
            return signText;
        }else {
            return signText;
        }
    }
}
