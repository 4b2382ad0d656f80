/*
 * Handles the result of a native-express ad load for one slot. A failure or an empty list is
 * reported and fails the callback, while a loaded list has its first ad bound, rendered and stored
 * on the owner. The owner's timeoutFlags entry for slotKey acts as the shared gate, and once it is
 * true any later result for the slot is dropped.
 */
package ads;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import core.AdCallback;
import core.AdReporter;
import ad.callback.NativeAdCallback;
import log.Logger;
import util.StringUtil;

/**
 * Pangle native-express load listener; on load it binds and renders the
 * first express ad.
 */
public class ExpressAdListener implements TTAdNative.NativeExpressAdListener {
    public final AdSdkManager owner;
    public final String slotKey;
    public final String placementId;
    public final AdCallback callback;
    public final Context context;
    public final String slotId;
    public final NativeAdCallback adListener;

    public ExpressAdListener(AdSdkManager owner, String slotKey, String placementId,
                      AdCallback callback, Context context, String slotId, NativeAdCallback adListener) {
        this.owner = owner;
        this.slotKey = slotKey;
        this.placementId = placementId;
        this.callback = callback;
        this.context = context;
        this.slotId = slotId;
        this.adListener = adListener;
    }

    @Override
    public void onError(int code, String message) {
        // 超时 -> 丢失
        if (owner.timeoutFlags.get(slotKey)) {
            return;
        }
        // The slot is marked settled before reporting, so a late success for the slot is dropped
        // and fires no callbacks.
        owner.timeoutFlags.put(slotKey, true);
        AdReporter.reportFailureCode(owner.platform, slotKey, placementId, code);
        Logger.log(owner.logTag, owner.platform + code + "---" + message);
        callback.onLoadFailed(owner.platform, slotKey);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // 超时 -> 丢失
        if (owner.timeoutFlags.get(slotKey)) {
            return;
        }
        // A null or empty list counts as a failure and also sets the gate, so a later callback for
        // the slot is ignored.
        if (ads == null || ads.size() == 0) {
            StringUtil.logAppended(new StringBuilder(), owner.platform, "---list.size()=0", owner.logTag);
            owner.timeoutFlags.put(slotKey, true);
            callback.onLoadFailed(owner.platform, slotKey);
            return;
        }
        // 成功 -> 返回数据 包括开屏渲染
        owner.bindNativeExpressListener(context, placementId, slotId, ads.get(0), callback, adListener);
        ads.get(0).render();
        ads.get(0).getExpressAdView().setTag("0");
        owner.splashView = ads.get(0).getExpressAdView();
        owner.bannerAd = ads.get(0);
    }
}
