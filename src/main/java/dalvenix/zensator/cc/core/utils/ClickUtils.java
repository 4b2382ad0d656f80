package dalvenix.zensator.cc.core.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap within the interval of the last accepted tap counts as "fast".
 */
public class ClickUtils {

    private static final long DEFAULT_INTERVAL = 500L;

    private static long lastClickTime;

    /** True when the last accepted tap was less than intervalMs ago; otherwise records this tap. */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isDoubleClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isClickedWithin(long intervalMs) {
        return isFastClick(intervalMs);
    }
}
