/*
 * Handles one express-feed load. The load callbacks a (failure) and b (success) both check and set
 * slot.loaded, so only the first one counts. On success the first ad is checked against the
 * bidding floor, given an interaction listener and rendered. Success reaches the AdCallback only
 * when rendering finishes in e, after the price reduction. Exposure, click and close events then
 * go to the reporter and to the NativeAdCallback, together with the rendered view.
 */
package ads;

import android.app.Activity;
import android.view.View;

import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;

import java.util.List;

import core.AdCallback;
import core.AdReporter;
import ad.callback.NativeAdCallback;
import log.Logger;
import util.StringUtil;

public class ExpressFeedLoadListener implements SAExpressFeedAdLoadListener {

    public final AdSlot2 slot;
    public final String adId;
    public final String placementId;
    public final AdCallback callback;
    public final Activity activity;
    public final String pageName;
    public final NativeAdCallback clickListener;
    public ExpressFeedLoadListener(AdSlot2 slot, String adId, String placementId, AdCallback callback,Activity activity, String pageName, NativeAdCallback clickListener) {
        this.slot=slot;
        this.adId=adId;
        this.placementId=placementId;
        this.callback=callback;
        this.activity=activity;
        this.pageName=pageName;
        this.clickListener=clickListener;
    }

    @Override
    public void c() {
    }

    /**
     * Load failed
     * @param code    SDK error code
     * @param message Error description
     */
    @Override
    public void a(final int code, String message) {
        // Here slot.loaded means a load result was already handled, not that an ad is ready to
        // show.
        if(slot.loaded){
            return;
        }
        slot.loaded=true;
        AdReporter.reportFail("yt", adId, placementId, code);
        Logger.print("NativeExpress","yt-" + adId + "---" + code);
        // This class calls callback and clickListener without null checks, so both must be
        // non-null.
        callback.onFail("yt", adId);
    }

    /**
     * Load success
     * @param ads loaded ads; the first one is checked and rendered
     */
    @Override
    public void b(List<SAExpressFeedAd> ads) {
        if (slot.loaded) {
            return;
        }
        slot.loaded = true;
        // An empty list is treated as a failure. When several ads arrive, only the first is used.
        if (ads == null || ads.size() < 1) {
            AdReporter.reportFail("yt", adId, placementId, "ad=null");
            StringUtil.logFail(new StringBuilder("yt-"), adId, "-ad=null", slot.slotId);
            callback.onFail("yt", adId);
            return;
        }
        slot.expressAd=ads.get(0);
        if(slot.bidding){
            // A null or empty eCPM string keeps the configured minEcpm as the price. Otherwise the
            // parsed bid must reach it.
            if(slot.expressAd.getECPM()!=null&&!slot.expressAd.getECPM().equals("")){
                int ecpm=Integer.parseInt(slot.expressAd.getECPM());
                if( ecpm< slot.minEcpm){
                    AdReporter.reportFail("yt", adId, placementId, "bidding-eCpm<后台设定");
                    StringUtil.logFail(new StringBuilder("yt-"), adId, "-bidding-eCpm<后台设定", slot.slotId);
                    if(callback!=null){
                        callback.onFail("yt",adId);
                    }
                    return;
                }else{
                    slot.minEcpm=ecpm;
                }
            }
        }

        // The listener must be attached before render(), because the render success and failure
        // results arrive through it.
        slot.expressAd.setExpressFeedAdInteractionListener(new SAExpressFeedAdInteractionListener() {
            /**
             * Rendered
             * @param view rendered feed view
             */
            @Override
            public void e(final View view) {
                // The view is stored first so the show, click and close callbacks can hand it to
                // clickListener.
                slot.view = view;
                // apply the price reduction (in 1/10000) to the price
                slot.minEcpm=(int) ((10000 - slot.priceReduction) / 10000.0 * slot.minEcpm);
                // Example: priceReduction 200 and minEcpm 5000 give 4900. The reduction happens at
                // render time, so a bid rejected in b never reaches it.
                AdReporter.reportPrice("yt", slot.minEcpm, slot.priceReduction, adId, placementId);
                callback.onSuccess("yt",adId,slot.minEcpm);
            }

            @Override
            public void d(int code, String message) {
                AdReporter.reportFail("yt", adId, placementId, code);
                Logger.print("NativeExpress","yt-" + adId + "---" + code);
                callback.onFail("yt", adId);
            }

            /**
             * feed ad click callback
             */
            @Override
            public void a() {
                // The reports pass slot.price alongside the reduced minEcpm.
                AdReporter.reportClick(activity, pageName, "yt",adId,slot.minEcpm,slot.priceReduction,slot.price,placementId);
                clickListener.onClick(slot.view);
            }

            /**
             * feed ad exposure callback
             */
            @Override
            public void c() {
                AdReporter.reportShow(activity, pageName, "yt",adId, slot.minEcpm,slot.priceReduction,slot.price,placementId);
                clickListener.onShow(slot.view);
            }

            /**
             * feed ad close callback
             */
            @Override
            public void b() {
                clickListener.onClose(slot.view);
            }
        });

        // The AdCallback hears nothing more until rendering finishes through e or d.
        slot.expressAd.render();
    }
}
