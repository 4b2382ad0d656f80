/*
 * Relays video start and completion of one gdt interstitial to an AdInteractionCallback. Each
 * event checks for a null listener, so the object may be built without one.
 */
package ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import ad.callback.AdInteractionCallback;

/**
 * 广点通全屏视频播放事件监听：把视频开始、播放完成交给全屏广告的回调。
 */
public class GdtMediaListener implements UnifiedInterstitialMediaListener {
    public final BiddingAdSession adState;
    public final AdInteractionCallback listener;

    public GdtMediaListener(BiddingAdSession adState, AdInteractionCallback listener) {
        this.adState = adState;
        this.listener = listener;
    }

    /**
     * Both forwards call the interface's abstract methods directly, not the onVideoEnd alias.
     */
    @Override
    public void onVideoStart() {
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError(AdError error) {
    }
}
