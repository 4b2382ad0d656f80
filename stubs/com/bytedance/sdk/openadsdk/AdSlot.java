// Stand-in for the Pangle/CSJ ad SDK (not served): called members only; loads report no fill or an error.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static class Builder {
        public com.bytedance.sdk.openadsdk.AdSlot build() { return new AdSlot(); }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setAdCount(int a0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setAdLoadType(String a0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setCodeId(String a0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setExpressViewAcceptedSize(int a0, int a1) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setOrientation(int a0) { return this; }
        public com.bytedance.sdk.openadsdk.AdSlot.Builder setSupportDeepLink(boolean a0) { return this; }
    }
}
