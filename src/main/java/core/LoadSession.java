package core;

/**
 * One reward load as the ad server counts it: when it started and for which app.
 */
public class LoadSession {
    public final long startTime = System.currentTimeMillis();
    public final String appKey = AdConfig.appKey;
}
