/*
 * Handles one feed ad request. slot.loadedFlags is keyed by adId, so only the first of onError and
 * onFeedAdLoad is acted on. A loaded ad is checked against the bidding floor in slot.bidPosition
 * and its price is reduced by slot.adSeq. Its feed view is then built, tagged and passed to
 * slot.bindFeedListener with the click listener before success goes to the AdCallback.
 */
package ads;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import core.AdCallback;
import core.AdReporter;
import ad.callback.NativeAdCallback;
import log.Logger;
import util.StringUtil;

public class KsFeedLoadListener implements KsLoadManager.FeedAdListener {


    public final KsAdHolder slot;
    public final String adId;
    public final String placementId;
    public final AdCallback callback;
    public final Context context;
    public  final  String pageName;
    public final NativeAdCallback clickListener;
    public KsFeedLoadListener(KsAdHolder slot, String adId, String placementId, AdCallback callback, Context context, String pageName, NativeAdCallback clickListener) {
        this.slot=slot;
        this.adId=adId;
        this.placementId=placementId;
        this.callback=callback;
        this.context=context;
        this.pageName=pageName;
        this.clickListener=clickListener;
    }

    @Override
    public void onError(int code, String message) {
        // loadedFlags must already hold an entry for adId, because the value is unboxed directly.
        if(slot.loadedFlags.get(adId)){
            return;
        }
        slot.loadedFlags.put(adId,true);
        AdReporter.reportFail("ks", adId, placementId,code);
        Logger.print(slot.sdkLogTag,"ks"+code + "---" + message);

        callback.onFail("ks", adId);
    }
    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> ksFeedAds) {
        if(slot.loadedFlags.get(adId)){
            return;
        }
        slot.loadedFlags.put(adId,true);
        // A null or empty list fails without a reporter call, unlike the other failure paths.
        if (ksFeedAds==null||ksFeedAds.size()==0) {
            Logger.print(slot.sdkLogTag,"ks---list.size()=0");
            callback.onFail("ks",adId);
            return;
        }
        slot.feedAd=ksFeedAds.get(0);

        if(slot.biddingEnabled){
            // bidPosition holds the floor until an accepted bid replaces it.
            if(slot.feedAd.getECPM()<slot.bidPosition){
                AdReporter.reportFail("ks", adId, placementId, "bidding-eCpm<后台设定");
                StringUtil.logFail(new StringBuilder("ks-"), adId, "-bidding-eCpm<后台设定", "reward");
                if(callback!=null){
                    callback.onFail("ks",adId);
                }
                return;
            }else {
                slot.bidPosition=slot.feedAd.getECPM();
            }
        }
        // apply the price reduction (in 1/10000) to the price
        slot.bidPosition=(int) ((10000 - slot.adSeq) / 10000.0 * slot.bidPosition);
        // adSeq is the reduction in 1/10000 here. For example, adSeq 500 and bidPosition 2000 give
        // 1900.
        AdReporter.reportPrice("ks", slot.bidPosition,slot.adSeq,adId,placementId);
        // The view is created, tagged "0" and handed to bindFeedListener before onSuccess, so it
        // is already set up when the caller is told.
        slot.drawView=slot.feedAd.getFeedView(context);
        slot.drawView.setTag("0");
        slot.bindFeedListener(context,placementId,pageName,slot.drawView,slot.feedAd,clickListener);
        callback.onSuccess("ks",adId,slot.bidPosition);

    }

}
