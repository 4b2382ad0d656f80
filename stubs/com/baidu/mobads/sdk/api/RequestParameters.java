// Stand-in for the Baidu Mobads SDK (not served): called members only; loads report no fill or an error.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public com.baidu.mobads.sdk.api.RequestParameters.Builder addExtra(String a0, String a1) { return this; }
        public com.baidu.mobads.sdk.api.RequestParameters build() { return new com.baidu.mobads.sdk.api.RequestParameters(); }
        public com.baidu.mobads.sdk.api.RequestParameters.Builder setHeight(int a0) { return this; }
        public com.baidu.mobads.sdk.api.RequestParameters.Builder setWidth(int a0) { return this; }
    }
}
