// Stand-in for the Kuaishou ad SDK (not served): called members only; loads report no fill or an error.
package com.kwad.sdk.api;

public class KsScene {
    public static class Builder {
        public Builder() { }
        public Builder(Long a0) { }
        public com.kwad.sdk.api.KsScene build() { return new KsScene(); }
    }
}
