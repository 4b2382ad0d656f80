package ad.callback;

/**
 * Show, click and close events of an interstitial ad.
 */
public interface AdInteractionCallback2 {
    void onShow();

    void onClick();

    void onClose();

    default void onLoaded() {
    }

    default void onReady() {
        onLoaded();
    }
}
