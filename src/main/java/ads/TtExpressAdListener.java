/*
 * Receives template ad load results from the ad SDK for one placement and passes them to
 * AdCallback. AdSdkManager supplies the platform name, the price and its discount, and a
 * timeoutFlags map keyed by placement id that lets only the first error or load result through. On
 * success the price is discounted and reported, and the first ad is bound through
 * bindExpressAdListener and then rendered.
 */
package ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import core.AdCallback;
import core.AdReporter;
import log.Logger;
import ad.callback.AdListener2;

import java.util.List;

/**
 * 头条模板广告加载回调
 */
public class TtExpressAdListener implements TTAdNative.NativeExpressAdListener {

    public final AdSdkManager holder;
    public final String placementId;
    public final String slotId;
    public final AdCallback callback;
    public final Activity activity;
    public final String adSlot;
    public final AdListener2 listener;

    public TtExpressAdListener(AdSdkManager holder, String placementId, String slotId, AdCallback callback, Activity activity, String adSlot, AdListener2 listener) {
        this.holder = holder;
        this.placementId = placementId;
        this.slotId = slotId;
        this.callback = callback;
        this.activity = activity;
        this.adSlot = adSlot;
        this.listener = listener;
    }

    @Override
    public void onError(int i, String s) {
        if (holder.timeoutFlags.get(placementId)) {
            return;
        }
        holder.timeoutFlags.put(placementId, true);
        AdReporter.reportError(holder.platform, placementId, slotId, i);
        // Errors are logged under the fixed "banner" tag, whatever the placement.
        Logger.warn("banner", holder.platform + i + "---" + s);
        callback.onLoadFail(holder.platform, placementId);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (holder.timeoutFlags.get(placementId)) {
            return;
        }
        holder.timeoutFlags.put(placementId, true);
        if (list == null || list.isEmpty()) {
            callback.onLoadFail(holder.platform, placementId);
            return;
        }
        // discountRate is out of 10000: an ecpm of 2000 with a rate of 500 becomes 1900, and
        // reportLoaded gets that discounted value.
        holder.ecpm = (int)((10000- holder.discountRate)/10000d* holder.ecpm);
        AdReporter.reportLoaded(holder.platform, holder.ecpm,holder.discountRate, placementId, slotId);
        // Listeners are bound before render() so that render events reach them.
        holder.bindExpressAdListener(activity,list.get(0), slotId, adSlot, listener, callback);
        list.get(0).render();
    }
}
