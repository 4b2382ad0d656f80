package flash;

/**
 * Holds the flash platform's ids once its init has run.
 */
public class FlashSdk {
    public String appId;
    public String mediaId;
    public boolean initialized;
}
