/*
 * Turns JD splash events into the app's load callback, reports and splash callback. The manager's
 * timedOut flag lets only the first load result through. When the splash view arrives it is stored
 * and, with bidding on, its price is checked against the priceCents floor. priceCents is then cut
 * by discountRate and passed to onLoaded, after which the splash callback's onLoaded fires. Show
 * and click forward first, then report with an empty position name.
 */
package ads;

import android.content.Context;
import android.view.View;

import ad.callback.SplashAdCallback;
import core.AdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;

import com.jd.ad.sdk.splash.JADSplashListener;

public class JdSplashListener
implements JADSplashListener {
   /**
    * Shared with the requesting code; timedOut, splashView, splashAd, bidding, priceCents and
    * discountRate are read and written here.
    */
   public final JdAdManager adSlot;
   public final String unitId;
   public final String sourceId;
   public final AdCallback loadCallback;
   public final SplashAdCallback adCallback;
   public final Context context;
   public final String placement;

   public JdSplashListener(JdAdManager holder, String unitId, String sourceId, AdCallback callback, SplashAdCallback splashAdCallback, Context context, String placement) {
      adSlot = holder;
      this.unitId = unitId;
      this.sourceId = sourceId;
      loadCallback = callback;
      adCallback = splashAdCallback;
      this.context = context;
      this.placement = placement;
   }

   // Splash clicked.
   public void a() {
      SplashAdCallback splashAdCallback = adCallback;
      if (splashAdCallback != null) {
         splashAdCallback.onClick();
      }
      // priceCents holds the cut price once a load has succeeded.
      AdReporter.reportClick(context, placement, "jd", unitId, this.adSlot.priceCents, this.adSlot.discountRate, "", sourceId);
   }

   // Splash closed.
   public void b() {
      SplashAdCallback splashAdCallback = adCallback;
      if (splashAdCallback != null) {
         splashAdCallback.onClose();
      }
   }

   // Load failed with an error code.
   public void d(int n, String string) {
      JdAdManager holder = adSlot;
      if (holder.timedOut) {
         return;
      }
      // Logged under the fixed "splash" tag rather than the manager's logTag.
      Logger.warn("splash", "jd-" + unitId + "-" + n);
      // Set before the callback, so a view arriving later is ignored.
      this.adSlot.timedOut = true;
      AdReporter.reportFail("jd", unitId, sourceId, n);
      AdCallback callback = loadCallback;
      if (callback != null) {
         callback.onFailed("jd", unitId);
      }
   }

   // Splash view is ready.
   public void g(View splashView) {
	  JdAdManager holder = adSlot;
      if (holder.timedOut) {
         return;
      }
      holder.timedOut = true;
	  // The view is stored before the floor check, so it stays on the manager even when the load
	  // fails below.
	  holder.splashView = splashView;
      // The floor check runs only when bidding is set and the ad exposes a price. Otherwise
      // priceCents stays as the price.
      if (adSlot.bidding && adSlot.splashAd != null && adSlot.splashAd.getJADExtra() != null) {
         int n = adSlot.splashAd.getJADExtra().getPrice();
         // A price of 400 fails against a floor of 500; timedOut is already set, so no later
         // result is accepted.
         if (n < adSlot.priceCents) {
            AdReporter.reportFail("jd", unitId, sourceId, "bidding-eCpm<后台设定");
            StringUtil.logSlot((new StringBuilder()).append("jd-"), unitId, "-bidding-eCpm<后台设定", adSlot.logTag);
            AdCallback callback = loadCallback;
            if (callback != null) {
               callback.onFailed("jd", unitId);
            }
            return;
         }
         adSlot.priceCents = n;
      }
      holder = adSlot;
      double d = (double)(10000 - holder.discountRate) / 10000.0;
      // discountRate is a rate in ten-thousandths: priceCents 500 with discountRate 2000 gives 0.8
      // × 500 = 400.
      holder.priceCents = (int)(d * (double)holder.priceCents);
      AdReporter.reportLoaded("jd", adSlot.priceCents, adSlot.discountRate, unitId, sourceId);
      AdCallback callback = loadCallback;
      // The load callback receives the price before the splash callback is told the ad is ready.
      if (callback != null) {
         callback.onLoaded("jd", unitId, adSlot.priceCents);
      }
      SplashAdCallback splashAdCallback = adCallback;
      if (splashAdCallback != null) {
         splashAdCallback.onLoaded();
      }
   }

   public void f(int n, String string) {
   }

   // Splash shown.
   public void c() {
      SplashAdCallback splashAdCallback = adCallback;
      if (splashAdCallback != null) {
         splashAdCallback.onShow();
      }
      AdReporter.reportShow(context, placement, "jd", unitId, this.adSlot.priceCents, this.adSlot.discountRate, "", sourceId);
   }

   public void e() {
   }
}
