/*
 * Runs a callback once, after the view's next global layout pass, when its size is known. The
 * listener removes itself on its first call.
 */
package com.quarero.gac.passengercar.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewLayoutUtils {

    /**
     * 布局完成后执行一次操作
     * @param view
     * @param listener
     */
    public static void runOnLayout(final View view, final LayoutReadyListener listener) {
        if (view == null) return;

        // Removal happens before the callback, so a layout triggered by the callback does not run
        // it again. With a null listener, the observer is still removed.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听器，确保只执行一次
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 执行回调
                if (listener != null) {
                    listener.onReady();
                }
            }
        });
    }

    public interface LayoutReadyListener {
        void onReady();
    }
}
