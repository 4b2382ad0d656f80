// Stand-in for the Alliance SSP ad SDK (not served): called members only; loads report no fill or an error.
package com.alliance.ssp.ad.api;

public class SAAllianceAdInitParams {
    public static class Builder {
        public com.alliance.ssp.ad.api.SAAllianceAdInitParams build() { return new SAAllianceAdInitParams(); }
        public com.alliance.ssp.ad.api.SAAllianceAdInitParams.Builder setDebug(boolean a0) { return this; }
    }
}
