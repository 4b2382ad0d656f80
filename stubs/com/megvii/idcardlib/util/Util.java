// Stand-in for the Megvii ID card library's util class (not served): the id this install
// registers its licence requests under, made once and kept in the app's preferences.
package com.megvii.idcardlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Util {

    public static String getUUIDString(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("megvii_idcard", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
