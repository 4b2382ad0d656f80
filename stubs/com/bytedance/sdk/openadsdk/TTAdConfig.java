// Stand-in for the Pangle/CSJ ad SDK (not served): called members only; loads report no fill or an error.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        public boolean alist() { return false; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder allowShowNotify(boolean a0) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder appId(String a0) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig build() { return new TTAdConfig(); }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder customController(com.bytedance.sdk.openadsdk.TTCustomController a0) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder supportMultiProcess(boolean a0) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder useMediation(boolean a0) { return this; }
    }
}
