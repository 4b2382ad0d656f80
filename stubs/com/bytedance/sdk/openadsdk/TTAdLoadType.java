// Stand-in for the Pangle/CSJ ad SDK (not served): called members only; loads report no fill or an error.
package com.bytedance.sdk.openadsdk;

public class TTAdLoadType {
    public static String LOAD;
    public static String PRELOAD;
}
