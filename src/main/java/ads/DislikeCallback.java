/*
 * Adapts the SDK's dislike dialog callback: when a reason is chosen, the NativeAdCallback is told
 * and given the express ad's view, while show and cancel events are ignored.
 */
package ads;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.callback.NativeAdCallback;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final NativeAdCallback listener;
    public final TTNativeExpressAd expressAd;

    public DislikeCallback(AdSdkManager sdkManager, NativeAdCallback listener, TTNativeExpressAd expressAd) {
        this.listener = listener;
        this.expressAd = expressAd;
    }

    @Override
    public void onShow() {
    }

    /**
     * The position, reason text and enforce flag are not passed on; only the view taken from
     * expressAd reaches onDislike.
     */
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // 用户选择不喜欢原因后通知回调
        listener.onDislike(expressAd.getExpressAdView());

    }

    @Override
    public void onCancel() {
    }
}
