package ad.callback;

/**
 * Events of a reward video ad.
 */
public interface RewardVideoCallback {
    void onShow();

    void onClick();

    void onClose();

    void onVideoStart();

    void onVideoComplete();

    void onReward(String token);
}
