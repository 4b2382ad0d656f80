/*
 * Receives the Octopus SDK's load, show, click and close callbacks for one request. It forwards
 * them to the app's reporting, to loadCallback and to AdInteractionCallback2, tagging each with
 * "zy". OctopusAdHolder's timedOut flag acts as the handled marker. Both load callbacks return if
 * it is already set, and otherwise set it through OctopusAdHolder.setTimedOut before doing
 * anything else, so only the first outcome counts. On success the holder's priority is replaced by
 * the final price, which later click and show reports read.
 */
package ads;

import android.content.Context;

import com.octopus.ad.j_2;

import core.AdCallback;
import core.AdReporter;
import ad.callback.AdInteractionCallback2;
import log.Logger;
import util.StringUtil;

/**
 * 章鱼广告事件监听
 */
public class OctopusAdListener2 implements j_2 {

    public final OctopusAdHolder adState;
    public final String posId;
    public final String slotCode;
    public final AdCallback loadCallback;
    public final Context context;
    public final String sceneName;
    public final AdInteractionCallback2 adListener;

    public OctopusAdListener2(OctopusAdHolder adState, String posId, String slotCode,
                              AdCallback loadCallback, Context context, String sceneName, AdInteractionCallback2 adListener) {
        this.adState = adState;
        this.posId = posId;
        this.slotCode = slotCode;
        this.loadCallback = loadCallback;
        this.context  = context;
        this.sceneName = sceneName;
        this.adListener = adListener;
    }

    @Override
    public void a(boolean is) {

    }

    @Override
    public void onAdFailedToLoad(int i) {
        //加载失败
        if (adState.timedOut){
            return;
        }
        // The flag is set before reporting, so a later onAdLoaded for this request returns without
        // effect.
        OctopusAdHolder.setTimedOut(adState, true);
        AdReporter.reportLoadFailed("zy", posId, slotCode, i);
        Logger.logInfo(adState.logTag, StringUtil.begin("zy-").append(posId).append("-").append(i).toString());
        if (loadCallback!=null){
            loadCallback.onFailed("zy",posId);
        }
    }

    @Override
    public void onAdLoaded() {
        //加载成功
        if (adState.timedOut){
            return;
        }
        OctopusAdHolder.setTimedOut(adState, true);
        // A load reported without an ad object in csjAd is treated as a failure.
        if (adState.csjAd==null) {
            AdReporter.reportLoadFailedReason("zy", posId, slotCode, "ad=null");
            StringUtil.logJoin(StringUtil.begin("zy-"), posId, "-ad=null", adState.logTag);
            // Both failure paths inside onAdLoaded set slotId to this fixed value;
            // onAdFailedToLoad leaves it untouched.
            adState.slotId = "1001";
            if (loadCallback!=null){
                loadCallback.onFailed("zy",posId);
            }
            return;
        }
        // With bidding on, the value from csjAd.e() is compared with priority as the floor. Below
        // the floor the load fails; otherwise the value replaces priority.
        if (adState.biddingFlag){
            int sdkEcpm = adState.csjAd.e();
            if (sdkEcpm < adState.priority) {
                //竞败了
                adState.slotId = "1001";
                AdReporter.reportLoadFailedReason("zy", posId, slotCode, "bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a");
                StringUtil.logJoin(StringUtil.begin("zy-"), posId, "-bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a", adState.logTag);
                if (loadCallback!=null){
                    loadCallback.onFailed("zy",posId);
                }
                return;
            }
            adState.priority = sdkEcpm;
        }
        //竞没败
        adState.priority = (int) (adState.priority * ((10000 - adState.ecpm) / 10000.0));
        AdReporter.reportLoaded("zy",adState.priority,adState.ecpm,posId,slotCode);
        if (loadCallback!=null){
            loadCallback.onSuccess("zy",posId,adState.priority);
        }
    }

    @Override
    public void onAdClicked() {
        //广告点击
        Context context = this.context;
        String sceneName = this.sceneName;
        String pid = posId;
        // channelId fills the bidPrice slot of the report, and priority is the discounted value
        // when a load has succeeded.
        int priority = adState.priority,discountRate = adState.ecpm; String bidPrice = adState.channelId;
        AdReporter.reportClick(context,sceneName,"zy",pid,priority,discountRate,bidPrice,slotCode);
        if (adListener!=null){
            adListener.onClick();
        }
    }

    @Override
    public void onAdShown() {
        //广告展示成功
        Context context = this.context;
        String sceneName = this.sceneName;
        String pid = posId;
        int priority = adState.priority,discountRate = adState.ecpm; String bidPrice = adState.channelId;
        AdReporter.reportShow(context,sceneName,"zy",pid,priority,discountRate,bidPrice,slotCode);
        if (adListener!=null){
            adListener.onShow();
        }
    }

    @Override
    public void onAdClosed() {
        //广告关闭
        if (adListener !=null){
            adListener.onClose();
        }
    }
}
