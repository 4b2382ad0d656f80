/*
 * Turns AnyThink interstitial events into the app's load callback, reports and interaction
 * callback. The holder's timedOut flag lets only one load result through: whichever of success or
 * failure arrives first sets it, and any later one is dropped. On success the top ad's eCPM is
 * scaled by 100, converted if needed, and checked against the floor held in retryCount. If it
 * passes, it becomes the new retryCount and is cut by the priority rate before onLoaded receives
 * it. Show and click forward to the interaction callback first, then report with the stored price.
 */
package ads;

import android.content.Context;

import ad.callback.AdInteractionCallback2;
import core.AdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;

public class AnythinkInterstitialListener
implements ATInterstitialListener {

   /**
    * Shared with the code that issued the request; retryCount, priority, loading, timedOut and
    * interstitial are read and written here.
    */
   public final AnyThinkAdHolder adSlot;
   public final String unitId;
   public final String sourceId;
   public final AdCallback loadCallback;
   public final AdInteractionCallback2 adCallback;
   public final Context context;
   public final String placement;

   public AnythinkInterstitialListener(AnyThinkAdHolder holder, String unitId, String sourceId, AdCallback callback, AdInteractionCallback2 adInteractionCallback2, Context context, String placement) {
      adSlot = holder;
      this.unitId = unitId;
      this.sourceId = sourceId;
      loadCallback = callback;
      adCallback = adInteractionCallback2;
      this.context = context;
      this.placement = placement;
   }

   @Override
   public void onInterstitialAdClicked(ATAdInfo aTAdInfo) {
      AdInteractionCallback2 adInteractionCallback2 = adCallback;
      if (adInteractionCallback2 != null) {
         adInteractionCallback2.onClick();
      }
      // The reported price is whatever retryCount holds now, which after a successful load is the
      // cut value set in onInterstitialAdLoaded.
      AdReporter.reportClick(context, placement, "tk", unitId, this.adSlot.retryCount, this.adSlot.priority, this.adSlot.adUnitId, sourceId);
   }

   @Override
   public void onInterstitialAdClose(ATAdInfo aTAdInfo) {
      AdInteractionCallback2 adInteractionCallback2 = adCallback;
      if (adInteractionCallback2 != null) {
         adInteractionCallback2.onClose();
      }
   }

   @Override
   public void onInterstitialAdLoadFail(AdError aTAdInfo) {
      AnyThinkAdHolder holder = adSlot;
      // A load result was already handled, so this late failure is ignored and no second callback
      // fires.
      if (holder.timedOut) {
         return;
      }
      Logger.warn(holder.requestTag, "tk-" + unitId + "-" + aTAdInfo.getCode() + "-" + aTAdInfo.getDesc());
      // Set before the callback so that a success arriving afterwards is dropped.
      this.adSlot.timedOut = true;
      AdReporter.reportFail("tk", unitId, sourceId, aTAdInfo.getCode());
      AdCallback callback = loadCallback;
      if (callback != null) {
         callback.onFailed("tk", unitId);
      }
   }

   @Override
   public void onInterstitialAdLoaded() {
      AnyThinkAdHolder holder = adSlot;
      if (holder.timedOut) {
         return;
      }
      holder.timedOut = true;
      // The floor check runs only while loading is set and the SDK exposes a top ad; otherwise
      // retryCount is used unchanged as the price.
      if (holder.loading && adSlot.interstitial.checkAdStatus() != null && adSlot.interstitial.checkAdStatus().getATTopAdInfo() != null) {
         ATAdInfo topAdInfo = adSlot.interstitial.checkAdStatus().getATTopAdInfo();
         double doubleEcpm = topAdInfo.getEcpm();
         // Scaling by 100 and truncating: an eCPM of 1.5 becomes 150, and 1.239 becomes 123.
         int ecpm = (int)(doubleEcpm * 100.0);
         if (topAdInfo.getCurrency().equals("USD")) {
            // A USD price is multiplied by 7 before the floor check, so 150 becomes 1050; a CNY
            // price is used as it is.
            ecpm *= 7;
         } else if (!topAdInfo.getCurrency().equals("CNY")) {
            AdReporter.reportFail("tk", unitId, sourceId, "货币单位不支持-" + topAdInfo.getCurrency());
            StringBuilder stringBuilder = new StringBuilder("tk-");
            stringBuilder.append(unitId).append("-").append("货币单位不支持-").append(topAdInfo.getCurrency());
            Logger.warn(adSlot.requestTag, stringBuilder.toString());
            AdCallback callback = loadCallback;
            if (callback != null) {
               callback.onFailed("tk", unitId);
            }
            return;
         }
         // retryCount is the floor here: a price of 1050 fails against a floor of 1200, and passes
         // against 1000 and replaces it.
         if (ecpm < adSlot.retryCount) {
            AdReporter.reportFail("tk", unitId, sourceId, "bidding-eCpm<后台设定");
            StringUtil.logSlot((new StringBuilder()).append("tk-"), unitId, "-bidding-eCpm<后台设定", adSlot.requestTag);
            AdCallback callback = loadCallback;
            if (callback != null) {
               callback.onFailed("tk", unitId);
            }
            return;
         }
         adSlot.retryCount = ecpm;
      }
      // The loaded report carries the price before the priority cut below.
      AdReporter.reportLoaded("tk", adSlot.retryCount, adSlot.priority, unitId, sourceId);
      // priority is a rate in ten-thousandths: with priority 500 and retryCount 1050, s is 0.95
      // and the stored and returned price becomes 997 after truncation.
      double s = (double)(10000 - adSlot.priority) / 10000.0;
      int ecpm = adSlot.retryCount;
      ecpm = (int)(s * (double)ecpm);
      adSlot.retryCount = ecpm;
      AdCallback callback = loadCallback;
      if (callback != null) {
         callback.onLoaded("tk", unitId, ecpm);
      }
   }

   @Override
   public void onInterstitialAdShow(ATAdInfo aTAdInfo) {
      AdInteractionCallback2 adInteractionCallback2 = adCallback;
      if (adInteractionCallback2 != null) {
         adInteractionCallback2.onShow();
      }
      AdReporter.reportShow(context, placement, "tk", unitId, adSlot.retryCount, adSlot.priority, adSlot.adUnitId, sourceId);
   }

   @Override
  public void onInterstitialAdVideoEnd(ATAdInfo anyThinkAdInfo) {

   }

   @Override
  public void onInterstitialAdVideoError(AdError adError) {

   }

   @Override
  public void onInterstitialAdVideoStart(ATAdInfo anyThinkAdInfo) {

   }
   
}
