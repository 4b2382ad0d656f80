/*
 * Shows a full-width loading panel with a spinning icon inside a Dialog, with an optional
 * 30-second auto-dismiss. showWithTimeout installs a dismiss listener and starts the timer.
 * dismiss cancels the timer and stops the animation. It tells the DismissListener itself only when
 * that dismiss listener was never installed, so each dismissal is reported once.
 */
package com.quarero.gac.passengercar.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.quarero.gac.passengercar.R;

/**
 * 自定义加载框
 */
public class LoadingDialog {

    /**
     * Total countdown before onFinish runs; the 1000 ms tick interval does nothing because onTick
     * is empty.
     */
    private static final int TIMEOUT_MS = 30000;
    private boolean canceled = false;
    /**
     * Set by configure and never cleared, so after one showWithTimeout every later dismissal is
     * reported through the Dialog's own listener.
     */
    private boolean dismissListenerInstalled = false;
    private Dialog dialog;
    private ViewGroup loadingView;
    private ImageView iconView;
    private Animation rotateAnimation;
    DismissListener listener;

    public interface DismissListener {
        void onDismiss(DialogInterface dialog,boolean canceled);
    }

    public LoadingDialog(Context context) {
        dialog = new Dialog(context, R.style.LoadingDialog);
        loadingView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.loading_bg, null, false);
        iconView = loadingView.findViewById(R.id.loading_icon);
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_loading);
        dialog.addContentView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void configure(boolean backDismiss) {
        // With backDismiss false, only outside touches are blocked; whether the back key cancels
        // is left to setCancelable.
        if (!backDismiss && null != dialog) {
            dialog.setCanceledOnTouchOutside(false);
        } else if (null != dialog) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
        dialog.setOnDismissListener(this::onDismiss);
        dismissListenerInstalled = true;
    }

    public void dismiss() {
        if (dialog == null || !dialog.isShowing()) return;
        timeoutTimer.cancel();
        iconView.clearAnimation();
        dialog.dismiss();
        if (listener != null && !dismissListenerInstalled) {
            listener.onDismiss(dialog,canceled);
        }
    }

    /**
     * Restarts rather than ignoring the call: a showing dialog is dismissed and shown again with
     * the animation from the start, and no timer or dismiss listener is set up here.
     */
    public void show() {
        canceled = false;
        if (null == dialog) return;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        iconView.startAnimation(rotateAnimation);
        dialog.show();
    }

    /**
     * 显示加载对话框
     *
     * @param backDismiss 按返回键是否可以取消
     */
    public void showWithTimeout(boolean backDismiss) {
        if (null == dialog) return;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        configure(backDismiss);
        iconView.startAnimation(rotateAnimation);
        dialog.show();
        timeoutTimer.start();
    }

    CountDownTimer timeoutTimer = new CountDownTimer(TIMEOUT_MS, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @SuppressLint("SuspiciousIndentation")
        @Override
        public void onFinish() {
            try {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        Context context = dialog.getContext();
                        // The Dialog wraps the context it was given, so the base context is
                        // checked; an Activity that is finishing or destroyed is left alone, and
                        // any exception, such as a failed cast, is printed.
                        Context baseContext = ((ContextWrapper) context).getBaseContext();
                        if (baseContext instanceof Activity) {
                            if (!((Activity) baseContext).isFinishing() && !((Activity) baseContext).isDestroyed()) {
                                iconView.clearAnimation();
                                dialog.dismiss();
                            }
                        } else {
                            iconView.clearAnimation();
                            dialog.dismiss();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Receives every Dialog dismissal after configure has run, including the timer's, and forwards
     * the current canceled flag.
     */
    private void onDismiss(DialogInterface dialogInterface) {
        if (listener!=null){
            listener.onDismiss(dialogInterface,canceled);
        }
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnDismissListener(DismissListener listener) {
        this.listener=listener;
    }
}
