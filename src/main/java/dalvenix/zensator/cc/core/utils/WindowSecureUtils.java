package dalvenix.zensator.cc.core.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps a screen with passwords out of screenshots and the recent-apps preview.
 */
public class WindowSecureUtils {

    public static void setSecure(Activity activity, boolean secure) {
        if (secure) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
