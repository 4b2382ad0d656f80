// Stand-in for the Tencent GDT ad SDK (not served): video events of a full-screen interstitial.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoStart();

    void onVideoComplete();

    void onVideoError(AdError error);
}
