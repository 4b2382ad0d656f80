package interstitial;

/**
 * Click and close of a self-supplied interstitial.
 */
public interface AdRequestListener {
    void onAdClick();

    void onAdClose();
}
