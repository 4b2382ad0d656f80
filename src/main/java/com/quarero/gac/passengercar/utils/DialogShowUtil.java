/*
 * Builds and shows a one-button notice dialog on the given context, with black body text and a
 * blue button that only dismisses it.
 */
package com.quarero.gac.passengercar.utils;

import android.content.Context;
import android.graphics.Color;

import com.quarero.gac.passengercar.view.CommonDialog;

/**
 * 仅有通知的弹窗
 */
public class DialogShowUtil {
  public static void showNotice(Context context, String title, String message,
    String btnText) {
    final CommonDialog dialog = new CommonDialog(context);
    dialog.title(title);
    dialog.content(message);
    dialog.contentTextColor(Color.parseColor("#FF000000"));
    dialog.btnText(btnText);
    // A button count of 1 gives a single button, so one click listener is enough.
    dialog.btnNum(1);
    dialog.btnTextColor(Color.parseColor("#2d9efc"));
    // Without this listener the button would not close the dialog.
    dialog.setOnBtnClickL(() -> dialog.dismiss());
    dialog.show();
  }
}
