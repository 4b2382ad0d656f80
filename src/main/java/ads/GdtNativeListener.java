/*
 * Handles one native unified ad request, keyed by adId in slot.requestStatus. The first of onNoAD
 * and onADLoaded marks the id as done and reports the outcome to the AdCallback. A loaded ad is
 * rejected if it is a video pattern, or, with bidding on, if its bid is under slot.price.
 * Otherwise slot.price becomes the reduced bid, and an event listener is attached so exposure and
 * click are reported with that price and passed on to AdListener3.
 */
package ads;

import android.content.Context;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import core.AdCallback;
import core.AdReporter;
import ad.callback.AdListener3;
import log.Logger;
import util.StringUtil;

/**
 * Load listener for GDT native unified ads.
 */
public class GdtNativeListener implements NativeADUnifiedListener {

    /**
     * Shared request state. requestStatus must already hold an entry for adId, because its value
     * is unboxed directly in the guards.
     */
    public final BiddingAdSession slot;
    public final String adId;
    public final String placementId;
    public final AdCallback callback;
    public final Context context;
    public final String pageName;
    public final AdListener3 clickListener;

    public GdtNativeListener(BiddingAdSession slot, String adId, String placementId, AdCallback callback, Context context, String pageName, AdListener3 clickListener) {
        this.slot=slot;
        this.adId=adId;
        this.placementId=placementId;
        this.callback=callback;
        this.context=context;
        this.pageName=pageName;
        this.clickListener=clickListener;

    }

    @Override
    public void onNoAD(AdError error) {
        // The entry is set to true before reporting, so the other load callback for the same adId
        // is ignored.
        if(slot.requestStatus.get(adId)){
            return;
        }
        slot.requestStatus.put(adId,true);
        AdReporter.reportFail("gdt", adId, placementId, error.getErrorCode());
        Logger.print(slot.logTag,"gdt-" + adId + error.getErrorCode() + "---" + error.getErrorMsg());
        if(callback!=null){
            callback.onFail("gdt", adId);
        }
    }
    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if(slot.requestStatus.get(adId)){
            return;
        }
        slot.requestStatus.put(adId,true);
        // Only the first ad in the list is kept. A null first entry fails the request.
        slot.nativeAdData=list.get(0);
        if (slot.nativeAdData==null) {
            AdReporter.reportFail("gdt", adId, placementId, "ad=null");
            StringUtil.logFail(new StringBuilder("gdt-"),adId,"-ad=null",slot.logTag);
            if(callback!=null){
                callback.onFail("gdt",adId);
            }
            return;
        }
        // pattern type 2 is a video ad, which is not supported here
        if(slot.nativeAdData.getAdPatternType()==2){
            AdReporter.reportFail("gdt", adId, placementId, "视频类自渲染，及时调整配置");
            StringUtil.logFail(new StringBuilder("gdt-"),adId,"-视频类自渲染暂不支持",slot.logTag);
            if(callback!=null){
                callback.onFail("gdt",adId);
            }
            return;
        }
        if(slot.biddingEnabled){
            // A bid below the floor fails the request. An accepted bid replaces the configured
            // floor in slot.price before the reduction.
            if(slot.nativeAdData.getECPM()<slot.price){
                AdReporter.reportFail("gdt", adId, placementId, "bidding-eCpm<后台设定");
                StringUtil.logFail(new StringBuilder("gdt-"),adId,"-bidding-eCpm<后台设定",slot.logTag);
                if(callback!=null){
                    callback.onFail("gdt",adId);
                }
                return;
            }else{
                slot.price=slot.nativeAdData.getECPM();
            }
        }
        // apply the price reduction (in 1/10000) to the price
        slot.price=(int) ((10000 - slot.priceReduction) / 10000.0 * slot.price);
        // Example: priceReduction 300 and price 1000 give (9700/10000.0)*1000 = 970.
        AdReporter.reportPrice("gdt", slot.price, slot.priceReduction, adId, placementId);

        // The event listener is attached before onSuccess, so exposure and click are wired up
        // before the caller learns the ad loaded.
        slot.nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
            /** 广告状态改变 */
            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onADError(AdError error) {

            }

            @Override
            public void onADExposed() {
                AdReporter.reportShow(context,pageName, "gdt",adId,slot.price,slot.priceReduction,slot.slotId,placementId);
                // clickListener is called without a null check, so it must be non-null when these
                // events fire.
                clickListener.onShow();
            }

            @Override
            public void onADClicked() {
                AdReporter.reportClick(context, pageName, "gdt",adId,slot.price,slot.priceReduction,slot.slotId,placementId);
                clickListener.onClick();
            }
        });
        if(callback!=null){
            callback.onSuccess("gdt",adId,slot.price);
        }
    }

}
