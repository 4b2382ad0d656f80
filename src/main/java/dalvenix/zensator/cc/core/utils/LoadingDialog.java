/*
 * Wraps one Dialog built in the constructor with no title and a transparent window, so only the
 * content view is visible. The show and dismiss methods check isShowing first, so repeated calls
 * do nothing extra, and show(boolean) sets the back-key rule before showing.
 */
package dalvenix.zensator.cc.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A modal "loading" dialog: the given layout (or a bare spinner) on a transparent window.
 */
public class LoadingDialog {

    private final Dialog dialog;

    public LoadingDialog(Context context) {
        this(context, 0);
    }

    public LoadingDialog(Context context, int layoutRes) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A layoutRes of 0, which the one-argument constructor passes, means no layout, and a
        // plain ProgressBar is shown instead.
        if (layoutRes != 0) {
            dialog.setContentView(layoutRes);
        } else {
            dialog.setContentView(new ProgressBar(context));
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Outside taps never close it; the back key follows the Dialog default until setCancelable
        // or show(boolean) changes it.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Shows the dialog; cancelable says whether the back key closes it. */
    public void show(boolean cancelable) {
        dialog.setCancelable(cancelable);
        show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
