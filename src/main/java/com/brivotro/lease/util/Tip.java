/*
 * Base for custom dialogs. The constructor puts a layout into a title-less, non-cancellable dialog
 * with a transparent window, and subclasses use context, dialog and tipType directly.
 * tipCloseAndReturn closes the dialog, then reports a result together with tipType, so one
 * callback can serve several tips.
 */
package com.brivotro.lease.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 弹窗基类：用给定布局建一个无标题对话框；tipCloseAndReturn 关闭并把结果和 tipType 交给回调。
 */
public class Tip {
    protected Context context;
    protected Dialog dialog;
    protected Integer tipType;
    private TipCallback tipCallback;

    public Tip(Context context, int layoutId, Integer tipType) {
        this.context = context;
        this.tipType = tipType;
        dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, otherwise Android throws an
        // exception.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        // Neither the back key nor outside taps close it, so closing goes through tipClose or
        // tipCloseAndReturn.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // The transparent background lets the layout's own shape show without the default
            // frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void tipShow() {
        // A finishing activity cannot host a new window, so showing is skipped; other context
        // types are not checked.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void tipClose() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void tipCloseAndReturn(Object object) {
        // The dialog closes before the callback runs, so the callback can open another tip while
        // this one is already gone.
        tipClose();
        if (tipCallback != null) {
            tipCallback.tipCallBack(object, tipType);
        }
    }

    public void setTipCallback(TipCallback tipCallback) {
        this.tipCallback = tipCallback;
    }

    public interface TipCallback {
        void tipCallBack(Object object, Integer tipType);
    }
}
