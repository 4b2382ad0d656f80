package ad.callback;

/**
 * Events of an interstitial ad.
 */
public interface InterstitialAdCallback {
    void onShow();

    void onClick();

    void onClose();

    default void onLoaded() {
    }
}
