/*
 * Turns the view-based show and click events of both parent interfaces into view-less onShow and
 * onClick. The video progress defaults ignore their events, so an implementer overrides only what
 * it needs.
 */
package ad.callback;

import android.view.View;

/**
 * Events of a banner or express ad.
 */
public interface AdListener2 extends ExpressAdCallback, BannerAdCallback {
    void onError(String code, String message);

    void onLoaded();

    void onClick();

    void onClose();

    void onShow();

    default void onShow(View view) {
        onShow();
    }

    default void onClick(View view) {
        onClick();
    }

    default void onVideoStart(View view) {
    }

    default void onVideoPause(View view) {
    }

    default void onVideoResume(View view) {
    }

    default void onVideoComplete(View view) {
    }
}
