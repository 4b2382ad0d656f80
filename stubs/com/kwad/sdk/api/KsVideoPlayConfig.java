// Stand-in for the Kuaishou ad SDK (not served): called members only; loads report no fill or an error.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        public com.kwad.sdk.api.KsVideoPlayConfig build() { return new KsVideoPlayConfig(); }
        public com.kwad.sdk.api.KsVideoPlayConfig.Builder showLandscape(boolean a0) { return this; }
        public com.kwad.sdk.api.KsVideoPlayConfig.Builder videoSoundEnable(boolean a0) { return this; }
    }
}
