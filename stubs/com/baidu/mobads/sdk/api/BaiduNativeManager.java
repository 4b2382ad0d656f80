// Stand-in for the Baidu Mobads SDK (not served): called members only; loads report no fill or an error.
package com.baidu.mobads.sdk.api;

public class BaiduNativeManager {
    public static interface ExpressAdListener {
        void onLpClosed();
        void onNativeFail(int code, String msg, com.baidu.mobads.sdk.api.ExpressResponse expressResponse);
        void onNativeLoad(java.util.List<com.baidu.mobads.sdk.api.ExpressResponse> list);
        void onNoAd(int code, String msg, com.baidu.mobads.sdk.api.ExpressResponse expressResponse);
        void onVideoDownloadFailed();
        void onVideoDownloadSuccess();
    }
}
