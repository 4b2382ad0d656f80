// Stand-in for the Hailiang ad SDK (not served): called members only; loads report no fill or an error.
package com.hailiang.advlib.api;

public class AiClkAdManager {
    public com.hailiang.advlib.core.IMultiAdRequest createAdRequest() { return new com.hailiang.advlib.core.IMultiAdRequest(); }
    public static com.hailiang.advlib.api.AiClkAdManager getInstance() { return new com.hailiang.advlib.api.AiClkAdManager(); }
    public static String getSdkVersion() { return null; }
    public void init(android.content.Context a0) { }
    public Object setPersonalRecommend(boolean a0) { return null; }
}
