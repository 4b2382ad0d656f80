/*
 * Callbacks through which downloadApk reports the result and percent progress.
 */
package ad;

public interface AdDownloadListener {

    void onSuccess();

    void onFailure();

    void onProgress(int percent);
}
