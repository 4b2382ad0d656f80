package ad.callback;

/**
 * Result of opening the news page.
 */
public interface KanNewsCallback {
    void onSuccess();

    void onFailed(String platform, String message);
}
