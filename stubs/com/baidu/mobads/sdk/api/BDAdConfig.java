// Stand-in for the Baidu Mobads SDK (not served): called members only; loads report no fill or an error.
package com.baidu.mobads.sdk.api;

public class BDAdConfig {
    public void init() { }
    public static class Builder {
        public com.baidu.mobads.sdk.api.BDAdConfig build(android.content.Context a0) { return new BDAdConfig(); }
        public com.baidu.mobads.sdk.api.BDAdConfig.Builder setAppsid(String a0) { return this; }
        public com.baidu.mobads.sdk.api.BDAdConfig.Builder setDialogParams(com.baidu.mobads.sdk.api.BDDialogParams a0) { return this; }
    }
}
