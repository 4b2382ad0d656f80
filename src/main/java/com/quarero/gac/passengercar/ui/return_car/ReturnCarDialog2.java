/*
 * Shows a one-button message dialog with fixed text sizes and colours. The latest instance is kept
 * in a static field so dismissDialog can close it from anywhere. Each showDialog call builds a new
 * dialog and overwrites that field, and the button closes the instance it was attached to.
 */
package com.quarero.gac.passengercar.ui.return_car;

import android.content.Context;
import android.graphics.Color;

import com.quarero.gac.passengercar.view.CommonDialog;

public class ReturnCarDialog2 {
    public static CommonDialog dialog;
    public static  void showDialog(Context context, String title, String content, String btnText) {

        dialog = new CommonDialog(context);
        dialog.setTitle(title);
        dialog.setTitleTextSize(16);
        dialog.setMessage(content);
        dialog.setContentTextSize(14);
        dialog.setContentTextColor(Color.parseColor("#FF000000"));
        dialog.setButtonText(btnText);
        dialog.setButtonCount(1);
        dialog.setBtnTextColor(Color.parseColor("#2d9efc"));
        dialog.setButtonSize(14);
        dialog.setCanceledOnTouchOutside(false);
        // Captures this call's dialog so that its button closes this instance, even after a later
        // showDialog call has replaced the static field.
        final CommonDialog shown = dialog;
        dialog.setOnButtonClickListener(
                () -> shown.dismiss());
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog(){
        // Does nothing before the first showDialog call, while the field is still null.
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * Dismisses the most recent dialog.
     */
    private static void closeDialog() {
        dialog.dismiss();
    }
}
