// Stand-in for the Baidu Mobads SDK (not served): called members only; loads report no fill or an error.
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
    public static class Builder {
        public com.baidu.mobads.sdk.api.BDDialogParams build() { return new com.baidu.mobads.sdk.api.BDDialogParams(); }
        public com.baidu.mobads.sdk.api.BDDialogParams.Builder setDlDialogAnimStyle(int a0) { return this; }
        public com.baidu.mobads.sdk.api.BDDialogParams.Builder setDlDialogType(int a0) { return this; }
    }
}
