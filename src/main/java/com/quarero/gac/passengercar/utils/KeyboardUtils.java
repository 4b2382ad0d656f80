/*
 * Hides or shows the soft keyboard for a view through InputMethodManager; if the service lookup
 * returns null, both calls do nothing.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 显示隐藏软键盘
 */

public class KeyboardUtils {

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Context context, View view){
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Hiding goes through the view's window token, and HIDE_NOT_ALWAYS leaves open a
            // keyboard the user showed explicitly.
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
