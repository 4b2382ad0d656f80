/*
 * Static helpers for the map screen's UI: converting dp to pixels, building a non-cancelable
 * two-button dialog from the dialog_change_city layout, and spinning an image. Both dialog
 * builders follow the same flow. They inflate the layout, find the text views, create and show the
 * dialog, then center it and fix its width at 240dp. Finally they wire the two buttons to the
 * DialogCallback's left() and right().
 */
package com.quarero.gac.passengercar.ponit_map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarero.gac.passengercar.R;

import java.util.Objects;

import dalvenix.zensator.cc.core.dialog.DialogFactory;

public class DialogHelper {
    /**
     * Uses the system display metrics rather than a Context's, and the cast truncates; for example
     * 240dp at density 3.0 gives 720 px.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
    /**
     * 两个按钮的提示对话框
     *
     * @param callback 左键右键监听
     */
    public static AlertDialog showConfirmDialog(Context context, DialogFactory.DialogCallback callback) {

        // Here the texts are left as defined in the layout; only the click handlers are attached.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_city, null);
        TextView scanDesText = (TextView) view.findViewById(R.id.tv_scan_des);
        TextView submitText = (TextView) view.findViewById(R.id.tv_submit);
        // setCancelable(false) means back presses and outside taps do not close the dialog; only
        // the two buttons below dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();

        Window window = Objects.requireNonNull(alertDialog.getWindow());
        window.setBackgroundDrawableResource(R.drawable.shape_fill_white_bordor_ff_radiu_8);
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = dpToPx(240);
        alertDialog.getWindow().setAttributes(params);
        // Each button calls the callback first and dismisses afterwards, so the dialog is still
        // showing while left() or right() runs.
        scanDesText.setOnClickListener(v -> {
            callback.left();
            alertDialog.dismiss();
        });

        submitText.setOnClickListener(v -> {
            callback.right();
            alertDialog.dismiss();
        });

        return alertDialog;
    }

    /**
     * Takes up to four strings: the first two fill the description lines and the third and fourth
     * the left and right button labels; any further strings are ignored.
     */
    public static AlertDialog showMultiLineDialog(Context context, DialogFactory.DialogCallback callback, String... text) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_city, null);
        TextView scanDesText = (TextView) view.findViewById(R.id.tv_scan_des);
        TextView desText = (TextView) view.findViewById(R.id.tv_des);
        TextView descTwoText = (TextView) view.findViewById(R.id.tv_des_two);
        TextView submitText = (TextView) view.findViewById(R.id.tv_submit);
        // With exactly three strings the left button is hidden and, since the texts below are set
        // only for four or more, the layout's texts stay as they are.
        if (text.length == 3) {
            scanDesText.setVisibility(View.GONE);
        }
        if (text.length > 3) {
            desText.setText(text[0]);
            descTwoText.setText(text[1]);
            scanDesText.setText(text[2]);
            submitText.setText(text[3]);
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        Window window = Objects.requireNonNull(alertDialog.getWindow());
        window.setBackgroundDrawableResource(R.drawable.shape_fill_white_bordor_ff_radiu_8);
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = dpToPx(240);
        alertDialog.getWindow().setAttributes(params);
        scanDesText.setOnClickListener(v -> {
            callback.left();
            alertDialog.dismiss();
        });

        submitText.setOnClickListener(v -> {
            callback.right();
            alertDialog.dismiss();
        });
        return alertDialog;
    }
    // 旋转动画
    public static void startRotateAnimation(ImageView imageView) {
        // Pivots at the view's center; with 300 repeats it plays 301 turns of 300 ms each, about
        // 90 seconds, before it stops.
        RotateAnimation ra = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(300);//设置动画持续事件,毫秒
        ra.setRepeatCount(300);//设置动画重复次数
        ra.setFillAfter(false);//动画执行完后是否停留在执行完的状态
        imageView.startAnimation(ra);
    }

}
