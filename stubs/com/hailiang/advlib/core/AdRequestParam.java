// Stand-in for the Hailiang ad SDK (not served): called members only; loads report no fill or an error.
package com.hailiang.advlib.core;

public class AdRequestParam {
    public ADLoadListener loadListener;

    /** Reports no fill to the request's load listener. */
    public void fail() {
        if (loadListener != null) {
            loadListener.onAdFailed("no fill");
        }
    }
    public static interface ADInteractionListener {
        void onADExposed();
        void onAdClick();
        void onAdClose(android.os.Bundle extraInfo);
        void onAdFailed(String reason);
    }
    public static interface ADLoadListener {
        void onADLoaded(com.hailiang.advlib.core.IMultiAdObject multiAD);
        void onAdFailed(String msg);
    }
    public static interface ADRewardVideoListener {
        void onAdClick(android.os.Bundle bundle);
        void onAdClose(android.os.Bundle bundle);
        void onAdShow(android.os.Bundle bundle);
        void onReward(android.os.Bundle bundle);
        void onSkippedVideo(android.os.Bundle bundle);
        void onVideoComplete(android.os.Bundle bundle);
        void onVideoError(android.os.Bundle bundle);
    }
    public static class Builder {
        private ADLoadListener loadListener;
        public com.hailiang.advlib.core.AdRequestParam.Builder adLoadListener(com.hailiang.advlib.core.AdRequestParam.ADLoadListener a0) { this.loadListener = a0; return this; }
        /**
         * adType and adslotID are dropped here, while the Hailiang SDK's builder keeps them to
         * choose the kind of ad and the slot it requests.
         */
        public com.hailiang.advlib.core.AdRequestParam.Builder adType(int a0) { return this; }
        public com.hailiang.advlib.core.AdRequestParam.Builder adslotID(String a0) { return this; }
        public com.hailiang.advlib.core.AdRequestParam build() { AdRequestParam param = new AdRequestParam(); param.loadListener = loadListener; return param; }
    }
}
