package ad.callback;

/**
 * Events of a reward video ad.
 */
public interface RewardAdCallback {
    void onLoaded();

    void onShow();

    void onClick();

    void onClose();

    void onVideoStart();

    void onVideoEnd();

    void onReward(String token);
}
