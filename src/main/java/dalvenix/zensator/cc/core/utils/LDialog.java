package dalvenix.zensator.cc.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * A dialog over a given layout (a toast-like notice, a rules sheet...), with its views looked up
 * by id. It can also close itself after a delay.
 */
public class LDialog {

    private Dialog dialog;
    private View convertView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LDialog CreateDailog(Context context, int layoutRes, boolean cancelable) {
        return create(context, layoutRes, cancelable, cancelable);
    }

    public LDialog setup(Context context, int layoutRes, boolean cancelable) {
        return create(context, layoutRes, cancelable, cancelable);
    }

    /** cancelable: the back key closes it; touchOutside: a tap outside closes it. */
    public LDialog create(Context context, int layoutRes, boolean cancelable, boolean touchOutside) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog.setContentView(convertView);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(touchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public View getView(int id) {
        return convertView.findViewById(id);
    }

    public View findView(int id) {
        return getView(id);
    }

    /** The root of the layout. */
    public View getView() {
        return convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Closes the dialog after the given milliseconds. */
    public void dismissAtTime(long delayMs) {
        handler.postDelayed(this::dismiss, delayMs);
    }
}
