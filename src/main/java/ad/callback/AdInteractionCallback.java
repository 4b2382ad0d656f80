package ad.callback;

/**
 * Events of a full-screen video or interstitial ad.
 */
public interface AdInteractionCallback {
    void onError(String code, String msg);

    void onLoaded();

    void onVideoStart();

    void onVideoComplete();

    void onShow();

    void onClose();

    void onClick();

    default void onReady() {
        onLoaded();
    }

    default void onVideoEnd() {
        onVideoComplete();
    }
}
