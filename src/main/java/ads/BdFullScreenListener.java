/*
 * Turns Baidu Mobads full-screen video events into the app's load callback, reports and
 * interaction callback. The wrapper's timedOut flag lets only the first of load or failure
 * through. On load with bidding on, the eCPM level string is parsed to an int, checked against
 * baseEcpm as a floor, and then stored. baseEcpm is then cut by the rate held in minEcpm and
 * passed to onLoaded. Show and click report with the stored price before forwarding.
 */
package ads;

import android.content.Context;

import ad.callback.AdInteractionCallback;
import core.AdCallback;
import core.AdReporter;
import util.StringUtil;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;

public class BdFullScreenListener
implements FullScreenVideoAd.FullScreenVideoAdListener {
   public final BaiduAdWrapper adSlot;
   public final Context context;
   public final String unitId;
   public final String sourceId;
   public final String placement;
   public final AdInteractionCallback adCallback;
   public final AdCallback loadCallback;

   public BdFullScreenListener(BaiduAdWrapper adSlot, Context context, String unitId, String sourceId, String placement, AdInteractionCallback adCallback, AdCallback loadCallback) {
      this.adSlot = adSlot;
      this.context = context;
      this.unitId = unitId;
      this.sourceId = sourceId;
      this.placement = placement;
      this.adCallback = adCallback;
      this.loadCallback = loadCallback;
   }

   /**
    * Forwards video completion only; no report is made for it.
    */
   public void playCompletion() {
      AdInteractionCallback adInteractionCallback = this.adCallback;
      if (adInteractionCallback != null) {
         adInteractionCallback.onVideoComplete();
      }
   }

   public void onAdLoaded() {
      BaiduAdWrapper baiduAdWrapper = this.adSlot;
      if (baiduAdWrapper.timedOut) {
         return;
      }
      baiduAdWrapper.timedOut = true;
      // Bidding needs a non-null, non-empty level string; otherwise baseEcpm is used unchanged as
      // the price.
      if (this.adSlot.bidding && this.adSlot.expressInterstitialAd.getECPMLevel() != null && !this.adSlot.expressInterstitialAd.getECPMLevel().equals("")) {
         // Integer.parseInt throws NumberFormatException if the level string is not a plain
         // integer.
         int n = Integer.parseInt(this.adSlot.expressInterstitialAd.getECPMLevel());
         // A level below the floor fails the load: reason is set, the failure is reported and
         // logged, and onFailed is called. For example, level 700 against a floor of 800 fails.
         // timedOut is already set, so no later result is accepted.
         if (n < this.adSlot.baseEcpm) {
            this.adSlot.reason = "202";
            AdReporter.reportFail("bd", this.sourceId, this.placement, "bidding-eCpm<后台设定");
            StringUtil.logSlot((new StringBuilder()).append("bd-"), this.sourceId, "-bidding-eCpm<后台设定", "fullScreen");
            AdCallback adCallback = this.loadCallback;
            if (adCallback != null) {
               adCallback.onFailed("bd", this.sourceId);
            }
            return;
         }
         this.adSlot.baseEcpm = n;
      }

      // minEcpm is used as a rate in ten-thousandths: with baseEcpm 800 and minEcpm 1000, d is 0.9
      // and the price becomes 720.
      double d = (double)(10000 - this.adSlot.minEcpm) / 10000.0;
      int n = this.adSlot.baseEcpm;
      this.adSlot.baseEcpm = (int)(d * (double)n);
      // The loaded report carries the price after the cut.
      AdReporter.reportLoaded("bd", this.adSlot.baseEcpm, this.adSlot.minEcpm, this.sourceId, this.placement);
      AdCallback adCallback = this.loadCallback;
      if (adCallback != null) {
         adCallback.onLoaded("bd", this.sourceId, this.adSlot.baseEcpm);
      }
   }

   public void onVideoDownloadFailed() {
   }

   public void onAdFailed(String string) {
      BaiduAdWrapper baiduAdWrapper = this.adSlot;
      if (baiduAdWrapper.timedOut) {
         return;
      }
      // Setting the flag first means a load arriving later is ignored.
      baiduAdWrapper.timedOut = true;
      AdReporter.reportFail("bd", this.sourceId, this.placement, string);
      AdCallback adCallback = this.loadCallback;
      if (adCallback != null) {
         adCallback.onFailed("bd", this.sourceId);
      }
      // Logged after the callback, under the "full" tag.
      StringUtil.logPlatform("bd---", string, "full");
   }

   public void onAdSkip(float f) {
   }

   public void onAdClick() {
      // Reports with the current baseEcpm, which after a load is the cut price, then forwards the
      // click.
      AdReporter.reportClick(this.context, this.unitId, "bd", this.sourceId, this.adSlot.baseEcpm, this.adSlot.minEcpm, this.adSlot.posName, this.placement);
      AdInteractionCallback adInteractionCallback = this.adCallback;
      if (adInteractionCallback != null) {
         adInteractionCallback.onClick();
      }
   }

   public void onVideoDownloadSuccess() {
   }

   public void onAdClose(float f) {
      AdInteractionCallback adInteractionCallback = this.adCallback;
      if (adInteractionCallback != null) {
         adInteractionCallback.onClose();
      }
   }

   public void onAdShow() {
      AdReporter.reportShow(this.context, this.unitId, "bd", this.sourceId, this.adSlot.baseEcpm, this.adSlot.minEcpm, this.adSlot.posName, this.placement);
      AdInteractionCallback adInteractionCallback = this.adCallback;
      if (adInteractionCallback != null) {
         adInteractionCallback.onShow();
      }
   }
}
