/*
 * Caches the "statistices" preferences file and a single editor for it in static fields, so every
 * caller after the first shares them; only the context from the first call is used to open the
 * file.
 */
package com.brivotro.statistices.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPFUtil {

   private static SharedPreferences spf ;
    private static SharedPreferences.Editor editor;

    public static SharedPreferences getSpf(Context context){
        if(spf==null){
            spf = RDSPFObjectUtil.getSharedPreferences("statistices",context);
        }
        return spf;
    }


    public static SharedPreferences.Editor getEditor(Context context){
        if (editor==null){
            editor = RDSPFObjectUtil.getEditor(getSpf(context));
        }
        return editor;
    }
}
