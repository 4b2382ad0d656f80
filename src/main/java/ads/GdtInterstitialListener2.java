/*
 * Turns the callbacks of one unified interstitial request into a single outcome for posId, and
 * forwards later show, click and close events. The entry for posId in adState.requestStatus acts
 * as the guard: onADReceive and onNoAD each return early if it is already set, and set it
 * otherwise, so only the first of them reports and calls loadCallback. A received ad is checked
 * against a bidding floor, its price is reduced and reported, download confirmation is attached,
 * and then it is offered through onReady. Show and click reports read adState.price when the event
 * happens, so they carry the reduced price.
 */
package ads;

import android.app.Activity;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import core.AdCallback;
import core.AdReporter;
import download.DownloadConfirmHelper;
import ad.callback.AdInteractionCallback;
import log.LogUtil;
import util.StringUtil;

public class GdtInterstitialListener2 implements UnifiedInterstitialADListener {

    public final BiddingAdSession adState;
    public final String posId;
    public final String reqId;
    public final AdCallback loadCallback;
    public final Activity activity;
    public final String appKey;
    public final AdInteractionCallback interactionCallback;

    public GdtInterstitialListener2(BiddingAdSession adState, String posId, String reqId, AdCallback loadCallback, Activity activity, String appKey, AdInteractionCallback interactionCallback) {
        this.adState = adState;
        this.posId = posId;
        this.reqId = reqId;
        this.loadCallback = loadCallback;
        this.activity = activity;
        this.appKey = appKey;
        this.interactionCallback = interactionCallback;
    }

    @Override
    public void onADReceive() {
        // Marks this position as settled before any further work, so a late onNoAD is ignored.
        if (adState.requestStatus.get(posId)) {
            return;
        }
        adState.requestStatus.put(posId, true);
        LiteAbstractAD interstitialAd = adState.interstitialAd;
        // The ad object is read from adState, not from the callback, so it has to be stored there
        // before loading. If it is absent, the load fails.
        if (null == interstitialAd) {
            AdReporter.reportLoadFail("gdt", posId, reqId, "ad=null");
            StringUtil.appendAndLog(StringUtil.newBuilder("gdt-"), posId, "-ad=null", adState.logTag);
            if (null != loadCallback) {
                loadCallback.onFail("gdt", posId);
            }
            return;
        }
        //竞价策略
        if (adState.biddingEnabled) {
            // With bidding on, adState.price is the floor. A lower eCPM fails the load; an equal
            // or higher one becomes the new price.
            if (interstitialAd.getECPM() < adState.price) {
                AdReporter.reportLoadFail("gdt", posId, reqId, "bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a");
                LogUtil.error(adState.logTag, "gdt-" + posId + "-" + adState.interstitialAd.getECPM() + "-bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a");
                if (null != loadCallback) {
                    loadCallback.onFail("gdt", posId);
                }
                return;
            }
            adState.price = adState.interstitialAd.getECPM();
        }
        //比价扣量策略
        adState.price = (int) (adState.price * ((10000 - adState.priceReduction) / 10000.0));
        AdReporter.reportBidPrice("gdt", adState.price, adState.priceReduction, posId, reqId);
        //二次确认
        if (adState.interstitialAd != null) {
            // Attaches the shared download confirmation listener before onReady, so the ad carries
            // it before the caller is told it is ready.
            adState.interstitialAd.setDownloadConfirmListener(DownloadConfirmHelper.confirmListener);
        }
        if (loadCallback != null) {
            loadCallback.onReady("gdt", posId, adState.price);
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        if (adState.requestStatus.get(posId)) {
            return;
        }
        adState.requestStatus.put(posId, true);
        // The error code is reported and the load failed; the message appears only in the log.
        AdReporter.reportLoadError("gdt", posId, reqId, adError.getErrorCode());
        if (loadCallback != null) {
            loadCallback.onFail("gdt", posId);
        }
        LogUtil.error(adState.logTag, "gdt" + adError.getErrorCode() + "---" + adError.getErrorMsg());
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
        // The click report uses the same price, priceReduction and slotId fields as the show
        // report, read at the moment of the click.
        AdReporter.reportClick(activity, appKey, "gdt", posId, adState.price, adState.priceReduction, adState.slotId, reqId);
        if (null != interactionCallback) {
            interactionCallback.onClick();
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {
        // The show is reported when the interstitial opens; onADExposure does nothing.
        AdReporter.reportShow(activity, appKey, "gdt", posId, adState.price, adState.priceReduction, adState.slotId, reqId);
        if (null != interactionCallback) {
            interactionCallback.onShow();
        }
    }

    @Override
    public void onADClosed() {
        if (null != interactionCallback) {
            interactionCallback.onClose();
        }
    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFail() {

    }
}
