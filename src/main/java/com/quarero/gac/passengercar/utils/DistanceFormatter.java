/*
 * Turns a distance string in metres into display text, keeping values under 1000 in metres and
 * showing larger ones in kilometres with two decimals.
 */
package com.quarero.gac.passengercar.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class DistanceFormatter {
    public static String formatDistance(String distance) {
        if (TextUtils.isEmpty(distance)) return "";
        if (distance.contains("m")) return distance;
        try {
            double distValue = Double.valueOf(distance);
            // Example: "1500" becomes 1.5 via BigDecimal and prints as "1.50km", while "850" stays
            // "850m".
            return distValue < 1000
                    ? distance + "m"
                    : String.format("%.2f", Double.valueOf(
                    BigDecimal.valueOf(distValue).divide(new BigDecimal(1000)).toString())) + "km";
        } catch (Exception e) {
            e.printStackTrace();
            // Non-numeric input such as "abc" falls back to "abcm" rather than failing.
            return distance + "m";
        }
    }

    public static String formatIntDistance(String distance) {
        if (TextUtils.isEmpty(distance)) return "";
        try {
            // Only whole numbers parse here, so "12.5" throws and the method returns "12.5m".
            int distValue = Integer.valueOf(distance);
            return distValue < 1000
                    ? distance + "m"
                    : String.format("%.2f", Double.valueOf(
                    BigDecimal.valueOf(distValue).divide(new BigDecimal(1000)).toString())) + "km";
        } catch (Exception e) {
            e.printStackTrace();
            return distance + "m";
        }
    }
}
