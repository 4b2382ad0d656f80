// Stand-in for the Tencent GDT ad SDK (not served): called members only; loads report no fill or an error.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public com.qq.e.ads.cfg.VideoOption build() { return new VideoOption(); }
        public com.qq.e.ads.cfg.VideoOption.Builder setAutoPlayMuted(boolean a0) { return this; }
        public com.qq.e.ads.cfg.VideoOption.Builder setAutoPlayPolicy(int a0) { return this; }
        public com.qq.e.ads.cfg.VideoOption.Builder setDetailPageMuted(boolean a0) { return this; }
        public com.qq.e.ads.cfg.VideoOption.Builder setEnableDetailPage(boolean a0) { return this; }
        public com.qq.e.ads.cfg.VideoOption.Builder setNeedProgressBar(boolean a0) { return this; }
    }
}
