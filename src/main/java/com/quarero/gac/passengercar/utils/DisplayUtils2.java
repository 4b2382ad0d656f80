/*
 * Formats money-style decimals and converts dp or sp sizes to pixels using the context's display
 * metrics; each method is stateless.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/** 显示相关的工具类 */
public class DisplayUtils2 {
    /**
     * Truncates toward zero to two places, so 3.456 gives "3.45" and -1.239 gives "-1.23"; if
     * formatting throws, the plain Double text such as "3.456" is returned.
     */
    public static String formatDecimal(double value) {
        String money = "" + value;
        String finalMony = money;
        try {
            DecimalFormat df = new DecimalFormat("######0.00");
            df.setRoundingMode(RoundingMode.DOWN);
            finalMony = df.format(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalMony;
    }
    //获取dp对应的px
    public static float dpToPx(Context context, float dp){

        if (context == null) return 0;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    //获取sp对应的px
    public static float spToPx(Context context, float sp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static int dpToPxWithResources(float dpValue, Resources resources) {
        // The cast drops the fraction: 1 dp at density 2.625 gives 2.625 and returns 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.getDisplayMetrics());
    }
}
