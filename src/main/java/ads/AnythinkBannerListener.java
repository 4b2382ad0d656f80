/*
 * Handles banner load, failure, click, close and show events from the ad SDK for one placement and
 * turns them into AdCallback, AdListener2 and AdReporter calls. The shared AnyThinkAdHolder
 * carries state between these callbacks. timedOut marks the load as settled, so only the first
 * load or fail result is acted on. retryCount holds the price floor. A successful load checks the
 * price against it, discounts the price by priority and stores it, and click and show reports then
 * carry whatever retryCount holds.
 */
package ads;

import android.content.Context;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;

import core.AdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;
import ad.callback.AdListener2;

public class AnythinkBannerListener implements ATBannerExListener {
    public final AnyThinkAdHolder holder;
    public final String placementId;
    public final String slotId;
    public final AdCallback callback;
    public final AdListener2 listener;
    public final Context context;
    public final String scene;

    public AnythinkBannerListener(AnyThinkAdHolder holder, String placementId, String slotId, AdCallback callback, AdListener2 listener, Context context, String scene) {
        this.holder = holder;
        this.placementId = placementId;
        this.slotId = slotId;
        this.callback = callback;
        this.listener = listener;
        this.context = context;
        this.scene = scene;
    }

    @Override
    public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {

    }

    @Override
    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }

    @Override
    public void onBannerLoaded() {
        // A result already set timedOut, so a late load is dropped without reporting.
        if (holder.timedOut) {
            return;
        }
        holder.timedOut = true;
        // The price check runs only while holder.loading is set and the banner reports a top ad;
        // otherwise retryCount goes on to reporting unchanged.
        if(holder.loading && holder.bannerView.checkAdStatus()!=null && holder.bannerView.checkAdStatus().getATTopAdInfo()!=null){
            ATAdInfo  adInfo=holder.bannerView.checkAdStatus().getATTopAdInfo();
            // The SDK price is scaled by 100 and truncated, so 1.5 becomes 150; a USD price is
            // then multiplied by 7, giving 1050.
            int ecpm=(int) (adInfo.getEcpm() * 100);
            if(adInfo.getCurrency().equals("USD")){
                ecpm *=7;
            }else{
                // Any currency other than USD or CNY fails the load instead of being compared.
                if(!adInfo.getCurrency().equals("CNY")){
                    AdReporter.reportErrorMessage("tk",placementId,slotId,StringUtil.newBuilder("货币单位不支持-").append(adInfo.getCurrency()).toString());
                    Logger.warn(holder.requestTag,StringUtil.newBuilder("tk-").append(placementId).append("-货币单位不支持-").append(adInfo.getCurrency()).toString());
                    if(callback!=null) {
                        callback.onLoadFail("tk", placementId);
                    }
                    return;
                }
            }
            // Until this point retryCount holds the floor, and a lower price fails the load: 1050
            // against a floor of 1200 is rejected.
            if(ecpm<holder.retryCount){
                AdReporter.reportErrorMessage("tk",placementId,slotId,"bidding-eCpm<后台设定");
                StringUtil.appendTwoAndLog(StringUtil.newBuilder("tk-"), placementId, "-bidding-eCpm<后台设定", holder.requestTag);
                if(callback!=null) {
                    callback.onLoadFail("tk", placementId);
                }
                return;
            }
            // A price at or above the floor replaces it, so later steps work on the bid price.
            holder.retryCount =ecpm;
        }
        // The loaded report carries the price before the discount below is applied.
        AdReporter.reportLoaded("tk", holder.retryCount, holder.priority, placementId, slotId);
        // priority is a discount out of 10000: a price of 1050 with priority 2000 becomes
        // (8000/10000)*1050 = 840, which the caller receives and click and show reports reuse.
        holder.retryCount = (int) ((10000 - holder.priority)/10000d * holder.retryCount);
        if (callback != null) {
            callback.onLoadSuccess("tk", placementId, holder.retryCount);
        }
    }

    @Override
    public void onBannerFailed(AdError adError) {
        if (holder.timedOut) {
            return;
        }
        String log = StringUtil.newBuilder("tk-").append(placementId).append("-").append(adError.getCode()).toString();
        Logger.warn(holder.requestTag,log);
        holder.timedOut = true;
        AdReporter.reportError("tk", placementId, slotId, adError.getCode());
        if (callback != null) {
            callback.onLoadFail("tk", placementId);
        }
    }

    @Override
    public void onBannerClicked(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onClick();
        }
        // The click is reported even when listener is null.
        AdReporter.reportClick(context, scene, "tk", placementId, holder.retryCount, holder.priority, holder.adUnitId, slotId);
    }

    @Override
    public void onBannerClose(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {

    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo adInfo) {

    }

    @Override
    public void onBannerShow(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onShow();
        }
        AdReporter.reportShow(context, scene, "tk", placementId, holder.retryCount, holder.priority, holder.adUnitId, slotId);
    }
}
