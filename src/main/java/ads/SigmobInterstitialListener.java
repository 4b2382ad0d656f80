/*
 * Receives Sigmob interstitial callbacks for one posId and routes them to reporting, to
 * loadCallback and to AdInteractionCallback2, tagged "sig". SigSdk is shared state. Its
 * loadedFlags marks the posId as handled by whichever of c (failure) or d (success) arrives first,
 * and setBiddingLost records which one it was. On success ecpm is replaced by the discounted
 * price, which later show and click reports read.
 */
package ads;

import android.content.Context;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;

import core.AdCallback;
import core.AdReporter;
import ad.callback.AdInteractionCallback2;
import log.Logger;

/**
 * Sigmob 插屏广告事件监听
 */
public class SigmobInterstitialListener implements WindNewInterstitialAdListener {

    public final SigSdk adState;
    public final String posId;
    public final String slotCode;
    public final AdCallback loadCallback;
    public final AdInteractionCallback2 adListener;
    public final Context context;
    public final String sceneName;

    public SigmobInterstitialListener(SigSdk adState, String posId, String slotCode, AdCallback loadCallback,
                                      AdInteractionCallback2 interstitialListener, Context context, String sceneName) {
        this.adState = adState;
        this.posId = posId;
        this.slotCode = slotCode;
        this.loadCallback = loadCallback;
        this.adListener = interstitialListener;
        this.context  = context;
        this.sceneName = sceneName;
    }

    // 加载失败
    public void c(WindAdError windAdError, String s) {
        // Acts only while the flag is false, so it does nothing once d has handled this posId.
        if (adState.loadedFlags.get(posId).equals(false)){
            //竞败
            SigSdk.setBiddingLost(adState, true);
            adState.loadedFlags.put(posId,true);
            AdReporter.reportLoadFailed("sig", posId, slotCode, windAdError.getErrorCode());
            Logger.logInfo("reward","sig-"+posId+"-"+windAdError.getErrorCode()+"---"+windAdError.getMessage());
            loadCallback.onFailed("sig",posId);
        }
    }

    public void e(String s) {
    }

    public void f(String s) {
    }

    // 广告展示
    public void g(String s) {
        Context context = this.context;
        String sceneName = this.sceneName;
        String pid = posId;
        // Here bidPrice is an int field of SigSdk and is passed in the same report slot.
        int priority = adState.ecpm,discountRate = adState.discountRate,bidPrice = adState.bidPrice;
        AdReporter.reportShow(context,sceneName,"sig",pid,priority,discountRate,bidPrice,slotCode);
        adListener.onShow();
    }

    public void h(WindAdError windAdError, String s) {
    }

    // 广告点击
    public void a(String s) {
        Context context = this.context;
        String sceneName = this.sceneName;
        String pid = posId;
        int priority = adState.ecpm, discountRate = adState.discountRate,bidPrice = adState.bidPrice;
        AdReporter.reportClick(context,sceneName,"sig",pid,priority,discountRate,bidPrice,slotCode);
        adListener.onClick();
    }

    // 广告关闭
    public void b(String s) {
        adListener.onClose();
    }

    /**
     * This is the load-success path. It returns early once c or an earlier d has set the flag.
     */
    public void d(String s) {
        //广告加载成功
        if (adState.loadedFlags.get(posId).equals(true)){
            return;
        }
        adState.loadedFlags.put(posId,true);
        //竞没败
        SigSdk.setBiddingLost(this.adState, false);
        // With bidding on and a non-empty eCPM string from the ad, that value replaces ecpm. A
        // string that is not a plain integer makes parseInt throw NumberFormatException.
        if (adState.biddingEnabled && null != adState.interstitialAd.getEcpm() && !adState.interstitialAd.getEcpm().equals("")) {
            int ecpm = Integer.parseInt(adState.interstitialAd.getEcpm());
            adState.ecpm = ecpm;
        }
        // discountRate is applied as parts of 10000 and truncated to int. For example, an ecpm of
        // 1000 with a discountRate of 1500 gives 850.
        int eCpm = (int) (adState.ecpm * ((10000 - adState.discountRate) / 10000.0));
        adState.ecpm = eCpm;
        AdReporter.reportLoaded("sig",eCpm,adState.discountRate,posId,slotCode);
        loadCallback.onSuccess("sig",posId,adState.ecpm);
        // onReady fires only after loadCallback has received the final price.
        adListener.onReady();
    }

}
