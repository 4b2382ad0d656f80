package dalvenix.zensator.cc.core.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap within the interval of the last accepted tap counts as "fast".
 */
public class ClickUtils {

    private static final long DEFAULT_INTERVAL = 500L;

    private static long lastClickTime;

    /** The double-tap guard keeps its own clock, so a target may check it after isFastClick. */
    private static long lastDoubleClickTime;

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

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastDoubleClickTime != 0 && now - lastDoubleClickTime < DEFAULT_INTERVAL) {
            return true;
        }
        lastDoubleClickTime = now;
        return false;
    }

    public static boolean isDoubleClick() {
        return isFastDoubleClick();
    }

    public static boolean isClickedWithin(long intervalMs) {
        return isFastClick(intervalMs);
    }
}
