/*
 * A listener with separate callbacks for an ad's click and for its reward.
 */
package download;

public interface DownloadTask {
    void onAdClick();
    void onAdReward();
}
