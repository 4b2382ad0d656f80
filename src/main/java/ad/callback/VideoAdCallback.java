package ad.callback;

/**
 * Events of a reward video ad that hands over a verification token.
 */
public interface VideoAdCallback {
    void onShow();

    void onClick();

    void onClose();

    void onVideoStart();

    void onVideoComplete();

    void onToken(String token);
}
