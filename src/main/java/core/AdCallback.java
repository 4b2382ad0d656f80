/*
 * Reports the outcome of one network's ad load. Implementers write only onLoadSuccess and
 * onLoadFail.
 */
package core;

/**
 * Result of one network's load: the platform, the ad unit id and, on success, its price.
 */
public interface AdCallback {
    void onLoadSuccess(String platform, String adId, int price);

    void onLoadFail(String platform, String adId);

    /**
     * Each default below is an alternate name: the success forms pass platform, adId and price to
     * onLoadSuccess, and the failure forms pass platform and adId to onLoadFail. Overriding one
     * alias changes only that name.
     */
    default void onSuccess(String platform, String adId, int price) {
        onLoadSuccess(platform, adId, price);
    }

    default void onLoaded(String platform, String adId, int price) {
        onLoadSuccess(platform, adId, price);
    }

    default void onReady(String platform, String adId, int price) {
        onLoadSuccess(platform, adId, price);
    }

    default void onAdLoaded(String platform, String adId, int price) {
        onLoadSuccess(platform, adId, price);
    }

    default void onFail(String platform, String adId) {
        onLoadFail(platform, adId);
    }

    default void onFailed(String platform, String adId) {
        onLoadFail(platform, adId);
    }

    default void onLoadFailed(String platform, String adId) {
        onLoadFail(platform, adId);
    }

    default void onError(String platform, String adId) {
        onLoadFail(platform, adId);
    }

    default void onAdFailed(String platform, String adId) {
        onLoadFail(platform, adId);
    }
}
