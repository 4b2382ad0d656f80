/*
 * Maps past-tense event names such as onExposed and onVideoStarted onto the present-tense abstract
 * methods, and each one passes the same view along. The view-less onShow, onClick and onClose do
 * nothing unless they are overridden.
 */
package ad.callback;

import android.view.View;

/**
 * Events of an express (template rendered) or draw ad.
 */
public interface ExpressAdCallback {
    void onShow(View view);

    void onClick(View view);

    void onVideoStart(View view);

    void onVideoPause(View view);

    void onVideoResume(View view);

    void onVideoComplete(View view);

    default void onShow() {
    }

    default void onClick() {
    }

    default void onClose() {
    }

    default void onExposed(View view) {
        onShow(view);
    }

    default void onVideoStarted(View view) {
        onVideoStart(view);
    }

    default void onVideoPaused(View view) {
        onVideoPause(view);
    }

    default void onVideoResumed(View view) {
        onVideoResume(view);
    }

    default void onVideoCompleted(View view) {
        onVideoComplete(view);
    }
}
