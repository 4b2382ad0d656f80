package ad.callback;

/**
 * Show, click and close events of a banner ad.
 */
public interface BannerAdCallback {
    void onShow();

    void onClick();

    void onClose();
}
