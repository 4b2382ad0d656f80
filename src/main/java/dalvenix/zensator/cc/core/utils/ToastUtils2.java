package dalvenix.zensator.cc.core.utils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Short toasts on the main thread, shown through utilcode's ToastUtils.
 */
public class ToastUtils2 {

    public static void showToast(CharSequence message) {
        if (message == null || message.length() == 0) {
            return;
        }
        ToastUtils.showShort(message);
    }

    public static void show(CharSequence message) {
        showToast(message);
    }
}
