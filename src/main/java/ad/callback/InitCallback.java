package ad.callback;

/**
 * Result of the ad SDK initialisation.
 */
public interface InitCallback {
    void onSuccess();

    void onFailure(String message);
}
