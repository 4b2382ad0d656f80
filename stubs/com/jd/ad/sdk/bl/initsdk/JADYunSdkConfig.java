// Stand-in for the JD ad SDK (not served): called members only; loads report no fill or an error.
package com.jd.ad.sdk.bl.initsdk;

public class JADYunSdkConfig {
    public static class Builder {
        public com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig build() { return new JADYunSdkConfig(); }
        public com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig.Builder setAppId(String a0) { return this; }
        public com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig.Builder setPrivateController(com.jd.ad.sdk.bl.initsdk.JADPrivateController a0) { return this; }
        public com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig.Builder setSupportMultiProcess(boolean a0) { return this; }
    }
}
