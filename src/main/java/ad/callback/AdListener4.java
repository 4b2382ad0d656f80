/*
 * Funnels the differently named events of its three parent interfaces into a few abstract methods.
 * onLoad goes to onLoaded, and every reward event that carries a token becomes onReward() with the
 * token dropped. onComplete, onVideoEnd and onAdEnd become onVideoComplete, which does nothing by
 * default.
 */
package ad.callback;

/**
 * Events of a reward video ad.
 */
public interface AdListener4 extends VideoAdCallback, RewardAdCallback, RewardVideoCallback {
    void onError(String code, String msg);

    void onLoaded();

    void onClick();

    void onShow();

    void onReward();

    void onClose();

    void onVideoStart();

    void onVideoError(String msg);

    default void onLoad() {
        onLoaded();
    }

    default void onReward(String token) {
        onReward();
    }

    default void onAdReward(String token) {
        onReward();
    }

    default void onVerify(String token) {
        onReward();
    }

    default void onVideoComplete() {
    }

    default void onToken(String token) {
        onReward();
    }

    default void onComplete() {
        onVideoComplete();
    }

    default void onVideoEnd() {
        onVideoComplete();
    }

    default void onAdEnd() {
        onVideoComplete();
    }
}
