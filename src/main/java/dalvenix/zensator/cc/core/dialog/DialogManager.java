/*
 * Lazily creates one shared manager that builds GravityDialog instances with the CustomDialog
 * style and shows or dismisses them only when their showing state allows it.
 */
package dalvenix.zensator.cc.core.dialog;

import android.content.Context;
import android.view.Gravity;

import dalvenix.zensator.common.core.R;

/**
 * 对话框管理器（单例）
 */
public class DialogManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile DialogManager instance;

    public static DialogManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    private DialogManager() {
    }

    /** 创建一个居中展示的 GravityDialog */
    public GravityDialog createDialog(Context context, int layoutRes) {
        return new GravityDialog(context, layoutRes, R.style.CustomDialog, Gravity.CENTER);
    }

    /** 带指定位置的对话框创建 */
    public GravityDialog createDialogWithGravity(Context context, int layoutRes, int gravity) {
        return new GravityDialog(context, layoutRes, R.style.CustomDialog, gravity);
    }

    /**
     * Null-safe; a dialog that is not showing is left alone.
     */
    public void dismissDialog(GravityDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showDialog(GravityDialog dialog) {
        // Skips the call when the dialog is null or already showing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
