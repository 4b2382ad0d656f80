/*
 * Wraps an Android Dialog that fills the screen with a caller-given layout and style. It dims what
 * lies behind to 0.4, and both the back key and touches outside are ignored. The constructor
 * builds the dialog at once, so show, isShowing and dismissDialog work straight away. A result
 * reaches the optional ResultListener through notifyListener or dismissAndNotify, together with
 * the tag given at construction, so one listener can tell several dialogs apart.
 */
package com.quarero.gac.passengercar.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.quarero.gac.passengercar.R;

public class ShareDialog {
    protected Dialog dialog;
    protected Context context;
    /**
     * May stay null. Both notify paths then skip the callback.
     */
    protected ShareDialog.ResultListener listener;
    /**
     * Passed back unchanged with every result.
     */
    protected Integer tag;

    public interface ResultListener {
        void onResult(Object result, Integer tag);
    }

    public ShareDialog(Context context, int layout, Integer tag) {
        this.context = context;
        this.tag = tag;
        this.setupDialog(context, layout);
    }

    private void setupDialog(Context context, int layout) {
        this.dialog = new Dialog(context, R.style.tima_share_dialog);
        Window dialogWindow = this.dialog.getWindow();
        dialogWindow.setDimAmount(0.4F);
        dialogWindow.setAttributes(dialogWindow.getAttributes());
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setContentView(layout);
        this.dialog.setFeatureDrawableAlpha(0, 0);
        // Back-key events are consumed, so the user cannot cancel the dialog. Only code such as
        // dismissDialog closes it.
        this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 拦截返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public void notifyListener(Object state) {
        if (this.listener != null) {
            this.listener.onResult(state, this.tag);
        }
    }

    /**
     * Does nothing if the dialog is not showing.
     */
    public void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public void dismissAndNotify(Object data) {
        // Dismisses first, so the listener runs with the dialog already closed.
        this.dismissDialog();
        if (this.listener != null) {
            this.listener.onResult(data, this.tag);
        }
    }

    public boolean isShowing() {
        return this.dialog.isShowing();
    }

    public void setListener(ShareDialog.ResultListener listener) {
        this.listener = listener;
    }

    public void show() {
        this.dialog.show();
    }
}
