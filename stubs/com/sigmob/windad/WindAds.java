// Stand-in for the Sigmob ad SDK (not served): called members only; loads report no fill or an error.
package com.sigmob.windad;

public class WindAds {
    public static String getVersion() { return null; }
    public Object setPersonalizedAdvertisingOn(boolean a0) { return null; }
    public static com.sigmob.windad.WindAds sharedAds() { return new com.sigmob.windad.WindAds(); }
    public boolean startWithOptions(android.content.Context a0, com.sigmob.windad.WindAdOptions a1) { return false; }
}
