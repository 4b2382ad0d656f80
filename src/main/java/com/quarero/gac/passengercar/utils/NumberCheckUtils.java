/*
 * Sorts a numeric string as negative, positive or zero by parsing it with Double.valueOf. Each
 * check returns false for null, empty or unparseable input, so all three can be false for the same
 * string.
 */
package com.quarero.gac.passengercar.utils;

import android.text.TextUtils;

public class NumberCheckUtils {

    /**
     * 是否为负数
     */
    public static boolean isNegative(String money) {
        try {
            if(money != null && !TextUtils.isEmpty(money)) {
                // Double.valueOf ignores leading and trailing whitespace. "NaN" compares false in
                // all three checks.
                if (Double.valueOf(money) < 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否为正数
     */
    public static boolean isPositive(String money) {
        try {
            if(money != null && !TextUtils.isEmpty(money)) {
                if (Double.valueOf(money) > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否为零
     */
    public static boolean isZero(String money) {
        try {
            if(money != null && !TextUtils.isEmpty(money)) {
                // "0.00" and "-0" both count as zero, because -0.0 == 0 is true.
                if (Double.valueOf(money) == 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
