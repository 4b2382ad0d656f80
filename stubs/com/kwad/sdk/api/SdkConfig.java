// Stand-in for the Kuaishou ad SDK (not served): called members only; loads report no fill or an error.
package com.kwad.sdk.api;

public class SdkConfig {
    public static class Builder {
        public com.kwad.sdk.api.SdkConfig.Builder appId(String a0) { return this; }
        public com.kwad.sdk.api.SdkConfig build() { return new com.kwad.sdk.api.SdkConfig(); }
        public com.kwad.sdk.api.SdkConfig.Builder customController(com.kwad.sdk.api.KsCustomController a0) { return this; }
        public com.kwad.sdk.api.SdkConfig.Builder showNotification(boolean a0) { return this; }
    }
}
