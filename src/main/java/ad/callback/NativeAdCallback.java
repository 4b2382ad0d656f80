/*
 * Routes the alias events to three abstract methods: onClose goes to onDislike, and onExpose,
 * onExposed and onImpression go to onShow. onRender ignores its view.
 */
package ad.callback;

import android.view.View;

/**
 * Events of a native or express feed ad view.
 */
public interface NativeAdCallback {
    void onShow(View view);

    void onClick(View view);

    void onDislike(View view);

    default void onClose(View view) {
        onDislike(view);
    }

    default void onExpose(View view) {
        onShow(view);
    }

    default void onExposed(View view) {
        onShow(view);
    }

    default void onImpression(View view) {
        onShow(view);
    }

    default void onRender(View view) {
    }
}
