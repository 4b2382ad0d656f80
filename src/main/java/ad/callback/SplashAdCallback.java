package ad.callback;

/**
 * Events of one splash ad load: error or load, then show, click and close.
 */
public interface SplashAdCallback {
    void onError(String code, String message);

    void onLoad();

    void onClick();

    void onClose();

    void onShow();

    default void onLoaded() {
        onLoad();
    }

    default void onVideoComplete() {
    }
}
