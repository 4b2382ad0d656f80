package com.quarero.gac.passengercar.utils;

import android.app.AlertDialog;
import android.content.Context;

import dalvenix.zensator.cc.core.dialog.DialogFactory;

public class DialogHelper {
    /**
     * Static cache: showDialog builds a new dialog while this is null, no longer showing, or built
     * for another screen (a destroyed screen's dialog still reads as showing). Calls made from the
     * same screen while it is showing keep the current dialog and callback.
     */
    private static AlertDialog dialog;
    private static Context dialogContext;

    public static void showDialog(Context context, DialogFactory.DialogCallback dialogCallback) {
        if (null == dialog || !dialog.isShowing() || dialogContext != context) {
            DialogFactory dialogFactory = new DialogFactory();
            dialog = dialogFactory.showAgreeDialog(context, dialogCallback);
            dialogContext = context;
        }
    }

    /**
     * Passes empty strings in the third and sixth text slots. The callback's left() does nothing.
     */
    public static void showAlert(Context context, String title, String message, String rightBtn) {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.showDialog(context, title, message, "", rightBtn, "",
                new DialogFactory.DialogCallback() {
                    @Override
                    public void left() {

                    }
                });
    }

    /**
     * Same factory call as showAlert, but with two buttons and the caller's callback.
     */
    public static void showTwoButtonDialog(Context context, String title, String msg, String okText,
                                           String cancelText, DialogFactory.DialogCallback callback) {
        DialogFactory factory = new DialogFactory();
        factory.showDialog(context, title, msg, "", okText, cancelText, callback);
    }

    /**
     * 简单一个OK按钮的对话框
     *
     * @param context 上下文对象
     * @param title   标题
     * @param okText  OK按钮文本
     */
    public static void showSimpleDialog(Context context, String title, String msg, String okText,
                                        DialogFactory.DialogCallback callback) {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.showDialog(context, title, msg, "", okText, "", callback);
    }
}
