/*
 * Keeps the first six and last four characters of an 18-character ID, replacing eight with
 * asterisks; null, empty or other lengths return unchanged.
 */
package com.quarero.gac.passengercar.utils;

import android.text.TextUtils;

public class IdCardUtils {
    public static String maskIdNumber(String idNumber) {
        if (TextUtils.isEmpty(idNumber) || idNumber.length() != 18) {
            return idNumber;
        }
        return idNumber.substring(0, 6) + "********" + idNumber.substring(14);
    }
}
