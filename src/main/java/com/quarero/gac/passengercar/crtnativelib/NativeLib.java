/*
 * Returns strings produced by the native crtnativelib library. The static string is fetched once
 * and kept in a static field, so later callers reuse it.
 */
package com.quarero.gac.passengercar.crtnativelib;

import android.text.TextUtils;

public class NativeLib {

    private static final String TAG = "NativeLib";
    private static String cachedString;
    // Loads the 'crtnativelib' library when this class is initialized.
    static {
        System.loadLibrary("crtnativelib");
    }

    public native String stringFromJNI();
    public native static String stringFromMobjeCrtJNI();
    /**
     * The cache counts as unset while it is null or empty, so an empty native result is fetched
     * again on the next call.
     */
    public static String getCachedString(){
        if (TextUtils.isEmpty(cachedString)){
            cachedString = stringFromMobjeCrtJNI();
        }
        return cachedString;
    }



}
