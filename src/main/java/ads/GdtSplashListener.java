/*
 * Bridges the GDT splash SDK's callbacks into the app's reporting and callbacks for one splash
 * slot, tagging every report "gdt". Load outcomes go to loadCallback, while show, click and close
 * go to the SplashAdCallback. The BiddingAdSession is shared state. Its requestStatus holds a
 * per-posId done flag that both onNoAD and onADLoaded set, so whichever of them arrives first wins
 * and the other is ignored. Its price is overwritten during a successful load, so the show and
 * click reports that follow carry the final price.
 */
package ads;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import core.AdCallback;
import core.AdReporter;
import ad.callback.SplashAdCallback;
import download.DownloadConfirmHelper;
import log.Logger;
import util.StringUtil;

/**
 * 广点通开屏广告事件监听
 */
public class GdtSplashListener implements SplashADListener {

    /**
     * Shared with the code that issued the request. requestStatus must already hold a Boolean
     * entry for posId before any load callback runs, because the entry is read and compared
     * directly.
     */
    public final BiddingAdSession adState;
    public final SplashAdCallback adListener;
    public final String posId;
    public final String slotCode;
    public final AdCallback loadCallback;
    public final Context context;
    public final String sceneName;

    public GdtSplashListener(BiddingAdSession adState, SplashAdCallback splashAdCallback, String posId, String slotCode,
                             AdCallback loadCallback, Context context, String sceneName) {
        this.adState = adState;
        this.adListener = splashAdCallback;
        this.posId = posId;
        this.slotCode = slotCode;
        this.loadCallback = loadCallback;
        this.context  = context;
        this.sceneName = sceneName;
    }

    @Override
    public void onADDismissed() {
        //广告关闭
        adListener.onClose();
    }
    @Override
    public void onNoAD(AdError error) {
        //请求失败
        if (adState.requestStatus.get(posId).equals(false)){
            // The flag is set before reporting, so a later onADLoaded for the same posId returns
            // at once.
            adState.requestStatus.put(posId,true);
            AdReporter.reportLoadFailed("gdt", posId, slotCode, error.getErrorCode());
            Logger.logInfo(adState.logTag, StringUtil.begin("gdt-").append(posId).append("-").append(error.getErrorCode()).append("---").append(error.getErrorMsg()).toString());
            // loadCallback may be null; the failure is still reported and logged without it.
            if (loadCallback!=null){
                loadCallback.onFailed("gdt",posId);
            }
        }
    }
    @Override
    public void onADPresent() { //开始播放广告
        Context context = this.context;
        String sceneName = this.sceneName;
        String pid = posId;
        // price is read at event time, so a show after a successful load reports the price that
        // onADLoaded left, after the bid check and the discount.
        int priority = adState.price,discountRate = adState.priceReduction; String bidPrice = adState.sourceTag;
        AdReporter.reportShow(context,sceneName,"gdt",pid,priority,discountRate,bidPrice,slotCode);
        if (adListener!=null){
            adListener.onShow();
        }
    }

    @Override
    public void onADClicked() {
        Context context = this.context;
        String sceneName = this.sceneName;
        String pid = posId;
        int priority = adState.price,discountRate = adState.priceReduction; String bidPrice = adState.sourceTag;
        AdReporter.reportClick(context,sceneName,"gdt",pid,priority,discountRate,bidPrice,slotCode);
        if (adListener!=null){
            adListener.onClick();
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) { //加载广告成功，用标记位防止重复处理
        if (adState.requestStatus.get(posId).equals(true)){
            return;
        }
        adState.requestStatus.put(posId,true); //这里作了标记处理
        // The ad object is read from the session rather than passed in. A null here is treated as
        // a failure even though the SDK reported a load.
        LiteAbstractAD splashAd = adState.splashAd;
        if (splashAd == null) {
            AdReporter.reportLoadFailedReason("gdt", posId, slotCode, "ad=null");
            StringUtil.logJoin(StringUtil.begin("gdt-"), posId, "-ad=null", adState.logTag);
            if (loadCallback!=null){
                loadCallback.onFailed("gdt",posId);
            }
            return;
        }
        // With bidding on, the SDK eCPM must reach the floor held in price. For example, an eCPM
        // of 300 against a floor of 500 fails, while an eCPM of 800 passes and replaces the floor
        // as the price.
        if (adState.biddingEnabled){
            int sdkEcpm = splashAd.getECPM();
            if (sdkEcpm < adState.price) {
                //竞败了
                AdReporter.reportLoadFailedReason("gdt", posId, slotCode, "bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a");
                Logger.logInfo(adState.logTag, StringUtil.begin("gdt-").append(posId).append("-").append(adState.splashAd.getECPM()).append("-bidding-eCpm<\u540e\u53f0\u8bbe\u5b9a").toString());
                if (loadCallback!=null){
                    loadCallback.onFailed("gdt",posId);
                }
                return;
            }
            adState.price = adState.splashAd.getECPM();
        }
        //竞没败
        adState.price = (int) (adState.price * ((10000 - adState.priceReduction) / 10000.0));
        AdReporter.reportLoaded("gdt",adState.price,adState.priceReduction,posId,slotCode);
        // The download confirmation listener is attached only to ads that passed, and before
        // success is signalled.
        adState.splashAd.setDownloadConfirmListener(DownloadConfirmHelper.confirmListener);
        if (loadCallback!=null){
            loadCallback.onSuccess("gdt",posId,adState.price);
        }
    }
    @Override
    public void onADExposure() { //广告曝光
    }
    @Override
    public void onADTick(long l) { //广告剩余展示时间回调
    }
}
