/*
 * Turns GDT unified interstitial events into the app's load callback, reports and interaction
 * callback. Load results are gated per unit id through the session's requestStatus map: the first
 * result marks the entry true, and later ones return early. A received ad must be present, and
 * with bidding on its eCPM must reach the floor in price before replacing it. price is then cut by
 * priceReduction and passed to onLoaded. Open and click events report first, then forward.
 */
package ads;

import android.content.Context;

import ad.callback.AdInteractionCallback2;
import download.DownloadConfirmHelper;
import core.AdCallback;
import core.AdReporter;
import log.Logger;
import util.StringUtil;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialListener
implements UnifiedInterstitialADListener {
   /**
    * Shared with the requesting code; requestStatus, interstitialBiddingAd, biddingEnabled, price
    * and priceReduction are read and written here.
    */
   public final BiddingAdSession adSlot;
   public final String unitId;
   public final String sourceId;
   public final AdCallback loadCallback;
   public final Context context;
   public final String placement;
   public final AdInteractionCallback2 adCallback;

   public GdtInterstitialListener(BiddingAdSession holder, String unitId, String sourceId, AdCallback callback, Context context, String placement, AdInteractionCallback2 adInteractionCallback2) {
      adSlot = holder;
      this.unitId = unitId;
      this.sourceId = sourceId;
      loadCallback = callback;
      this.context = context;
      this.placement = placement;
      adCallback = adInteractionCallback2;
   }

	@Override
	public void onADReceive() {
		BiddingAdSession holder = adSlot;
		// The map must already hold an entry for unitId, since its Boolean is unboxed here; true
		// means a result was already handled.
		if (holder.requestStatus.get(unitId)) {
			return;
		}
		// Marked before any check, so the failure paths below also close the gate for this unit.
		holder.requestStatus.put(unitId, true);
		LiteAbstractAD biddingAd = adSlot.interstitialBiddingAd;
		// The receive event came with no ad object, so the load fails with an ad=null reason.
		if (biddingAd == null) {
			AdReporter.reportFail("gdt", unitId, sourceId, "ad=null");
			StringUtil.logSlot((new StringBuilder()).append("gdt-"), unitId, "-ad=null",
					adSlot.logTag);
			AdCallback callback = loadCallback;
			if (callback != null) {
				callback.onFailed("gdt", unitId);
			}

			return;
		}

		if (adSlot.biddingEnabled) {
			int ecpm = biddingAd.getECPM();
			// price is the floor here: an eCPM of 900 fails against a floor of 1000, while 1100
			// passes and becomes the new price.
			if (ecpm < adSlot.price) {
				AdReporter.reportFail("gdt", unitId, sourceId, "bidding-eCpm<后台设定");
				StringBuilder stringBuilder = new StringBuilder("gdt-");
				stringBuilder.append(unitId).append("-")
						.append(adSlot.interstitialBiddingAd
								.getECPM())
						.append("-bidding-eCpm<后台设定");
				Logger.warn(adSlot.logTag, stringBuilder.toString());
				loadCallback.onFailed("gdt", unitId);
				return;
			}

			adSlot.price = adSlot.interstitialBiddingAd.getECPM();
		}

		int reduceEcpm = adSlot.priceReduction;
		// priceReduction is a rate in ten-thousandths: price 1200 with priceReduction 250 gives
		// 0.975 × 1200 = 1170.
		adSlot.price = ((int) ((10000 - reduceEcpm) / 10000.0D * adSlot.price));
		// The loaded report carries the cut price together with the rate.
		AdReporter.reportLoaded("gdt", adSlot.price, reduceEcpm, unitId, sourceId);
		// The download-confirm listener is attached before onLoaded, so it is in place before the
		// app can act on the loaded ad.
		if (adSlot.interstitialBiddingAd != null) {
			adSlot.interstitialBiddingAd
					.setDownloadConfirmListener(DownloadConfirmHelper.confirmListener);
		}
		if (loadCallback != null) {
			loadCallback.onLoaded("gdt", unitId, adSlot.price);
		}
	}

   @Override
   public void onADOpened() {
	   // Reports the show with the stored price before forwarding it.
	   AdReporter.reportShow(context, placement, "gdt", unitId, this.adSlot.price, this.adSlot.priceReduction, this.adSlot.slotId,
			   sourceId);
	   //广告被成功展示调用
      AdInteractionCallback2 adInteractionCallback2 = adCallback;
      if (adInteractionCallback2 != null) {
         adInteractionCallback2.onShow();
      }
   }

   @Override
   public void onADClicked() {
	   //广告被点击时调用
	   AdReporter.reportClick(context, placement, "gdt", unitId, this.adSlot.price, this.adSlot.priceReduction, this.adSlot.slotId,
			   sourceId);
	   //插屏广告回调接口调用插屏点击回调
      AdInteractionCallback2 adInteractionCallback2 = adCallback;
      if (adInteractionCallback2 != null) {
         adInteractionCallback2.onClick();
      }
   }

   @Override
   public void onRenderSuccess() {
   }

   @Override
   public void onADLeftApplication() {
   }

   @Override
   public void onADExposure() {
   }

   @Override
   public void onVideoCached() {
   }

   @Override
   public void onADClosed() {
	   //广告被关闭时调用
      AdInteractionCallback2 adInteractionCallback2 = adCallback;
      if (adInteractionCallback2 != null) {
         adInteractionCallback2.onClose();
      }
   }

   @Override
   public void onNoAD(AdError adError) {
      BiddingAdSession holder = adSlot;
      // Same per-unit gate as onADReceive, so an error after a received ad is ignored.
      if (holder.requestStatus.get(unitId).booleanValue()) {
         return;
      }
      holder.requestStatus.put(unitId, true);
      AdReporter.reportFail("gdt", unitId, sourceId, adError.getErrorCode());
      StringBuilder stringBuilder = new StringBuilder("gdt-");
      stringBuilder.append(unitId).append("-").append(adError.getErrorCode()).append("---").append(adError.getErrorMsg());
      Logger.warn(adSlot.logTag, stringBuilder.toString());
      AdCallback callback = loadCallback;
      if (callback != null) {
         callback.onFailed("gdt", unitId);
      }
   }

   @Override
   public void onRenderFail() {
   }
}
