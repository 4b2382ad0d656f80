/*
 * Handles the load and render callbacks of a CSJ splash request for one slot and writes the result
 * into the shared AdSdkManager. A per-slot flag in holder.timeoutFlags lets only the first failure
 * or render success act; later callbacks return at once. On render success the price is discounted
 * and reported, and the ad is stored on the holder. The load listener is then told, display
 * callbacks are attached through holder.bindSplashAdListener, and the splash callback hears
 * onLoaded.
 */
package ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import ad.callback.SplashAdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;

public class CsjSplashListener implements TTAdNative.CSJSplashAdListener {
    public final AdSdkManager holder;
    public final String slotId;
    public final String requestId;
    public final Context context;
    public final String appKey;
    public final SplashAdCallback listener;

    /**
     * Left empty because the ad is taken up only once rendering succeeds, so the success path is
     * in onSplashRenderSuccess.
     */
    @Override
    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        // The Boolean is unboxed, so the slot must already have an entry in timeoutFlags. A true
        // value means an outcome was already delivered, and this call is dropped.
        if (holder.timeoutFlags.get(slotId)) return;
        holder.timeoutFlags.put(slotId, true);
        AdReporter.reportError(holder.platform, slotId, requestId, error.getCode());
        if (holder.loadListener != null) {
            holder.loadListener.onFail(holder.platform, slotId);
        }
        Logger.warn("splash", holder.platform + "-" + slotId + "-" + error.getCode() + "---" + error.getMsg());
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        if (holder.timeoutFlags.get(slotId)) return;
        holder.timeoutFlags.put(slotId, true);
        if (csjSplashAd == null) {
            AdReporter.reportError(holder.platform, slotId, requestId, "ad=null");
            StringUtil.logBidding(new StringBuilder(), holder.platform, "ad=null---", "splash");
            if (holder.loadListener != null) {
                holder.loadListener.onFail(holder.platform, slotId);
            }
            return;
        }
        // Applies the discount in ten-thousandths. For example, ecpm 500 with discountRate 2000
        // becomes (int)(500 * 0.8) = 400, and that value is what gets reported and passed to
        // onSuccess.
        holder.ecpm = (int) (holder.ecpm * ((10000 - holder.discountRate) / 10000.0));
        AdReporter.reportBidding(holder.platform, holder.ecpm, holder.discountRate, slotId, requestId);
        // Stored before the load listener is told, so code that reacts to onSuccess can reach the
        // ad through the holder.
        holder.splashAd = csjSplashAd;
        if (holder.loadListener != null) {
            holder.loadListener.onSuccess(holder.platform, slotId, holder.ecpm);
        }
        holder.bindSplashAdListener(context, csjSplashAd, requestId, appKey, listener);
        if (listener != null)
            listener.onLoaded();
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
        if (holder.timeoutFlags.get(slotId)) return;
        holder.timeoutFlags.put(slotId, true);
        AdReporter.reportError(holder.platform, slotId, requestId, error.getCode());
        if (holder.loadListener != null) {
            holder.loadListener.onFail(holder.platform, slotId);
        }
        Logger.warn("splash", holder.platform + "-" + slotId + "-" + error.getCode() + "---" + error.getMsg());
    }

    public CsjSplashListener(AdSdkManager state, String slotId, String requestId, Context context, String appKey,SplashAdCallback listener) {
        this.holder = state;
        this.slotId = slotId;
        this.requestId = requestId;
        this.context = context;
        this.appKey = appKey;
        this.listener = listener;
    }
}
