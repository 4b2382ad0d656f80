/*
 * Three independent debounce timers share one 1000 ms window. General, back and next clicks each
 * keep their own last-click time, so a fast general click does not block a back click. All three
 * methods lock the same class monitor.
 */
package com.brivotro.lease.util;

/**
 * 防止按钮过快重复点击：距上次点击不足间隔时返回true
 */
public class NoDoubleClickUtils {
    private static final int SPACE_TIME = 1000;
    private static long lastClickTime;
    private static long lastBackClickTime;
    private static long lastNextClickTime;

    public synchronized static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // Every call updates the stored time, fast or not. Taps at 0, 600 and 1200 ms return
        // false, true, true, because each gap of 600 ms is under the window.
        boolean isFast = currentTime - lastClickTime < SPACE_TIME;
        lastClickTime = currentTime;
        return isFast;
    }

    public synchronized static boolean isFastClickForBack() {
        long currentTime = System.currentTimeMillis();
        boolean isFast = currentTime - lastBackClickTime < SPACE_TIME;
        lastBackClickTime = currentTime;
        return isFast;
    }

    public synchronized static boolean isFastClickForNext() {
        long currentTime = System.currentTimeMillis();
        boolean isFast = currentTime - lastNextClickTime < SPACE_TIME;
        lastNextClickTime = currentTime;
        return isFast;
    }
}
