/*
 * Screen helpers for Android: display pixel size and density, dp and pixel conversion, and setting
 * a view's width and height through its layout params. Each method reads the current
 * DisplayMetrics, from the WindowManager's default display or from the Resources, on every call,
 * and keeps nothing.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Title: DisplayUtils
 * Description: 屏幕参数工具类
 */
public class DisplayUtils {

    /**
     * 获取屏幕高度，单位：像素
     * @param context
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 获取屏幕宽度，单位：像素
     * @param context
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 设置 view 的宽高
     *
     * @param view
     * @param width  宽
     * @param height 高
     */
    public static void setViewSize(View view, int width, int height) {
        // Requires the view to already have layout params, which getLayoutParams does not
        // guarantee. Width and height are pixels or the MATCH_PARENT and WRAP_CONTENT constants.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * 将dp值,转化成px值
     *
     * @param dp
     */
    public static float dpToPx(Resources resources, float dp) {
        float scale = resources.getDisplayMetrics().density;
        // The 0.5 is added but the float is never truncated, so the result is half a pixel above
        // the exact value: 10 dp at density 2 gives 20.5.
        return dp * scale + 0.5F;
    }

    /**
     * 将dip或dp值转换为px值
     *
     * @param dip
     */
    public static int dipToPx(Context context, float dip) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10.3 dp at
        // density 3 gives 30.9 + 0.5, so 31.
        return (int) (dip * metrics.density + 0.5f);
    }

    /**
     * 获取手机屏幕像素密度dpi
     *
     * @param context
     */
    public static int getDensityDpi(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.densityDpi;
    }

    /**
     * 将px值转化为dp值
     *
     * @param pxValue
     */
    public static float pxToDp(Resources resources, float pxValue) {
        float scale = resources.getDisplayMetrics().density;
        // As in dpToPx, the 0.5 is not truncated away: 30 px at density 3 gives 10.5.
        return pxValue / scale + 0.5f;
    }
}
