/*
 * Keeps the state of one bidding ad request: the ad objects loaded for it, its price data, a
 * per-id status map and a main-thread timeout handler. Load listeners and the timeout handler both
 * mark an id as settled in requestStatus, so whichever runs first for an id wins and the others
 * return early. After the auction, notifyBidWin or notifyBidLoss picks the ad object that matches
 * adType and sends it a notice, but only when biddingEnabled is set.
 */
package ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.HashMap;
import java.util.Map;

import core.AdCallback;
import core.AdReporter;
import util.StringUtil;

/**
 * Holds the GDT ad objects and the bidding state of one ad request.
 */
public class BiddingAdSession {
    public String logTag;
    public boolean biddingEnabled;
    public NativeUnifiedADData bidNativeData; // native ad data; set by the native bidding listener
    public int adType; // 1 splash, 2 banner, 3 interstitial, 5 reward, 7 native
    public boolean exposed;
    public NativeExpressADView expressAdView;
    public boolean loaded;
    /**
     * Bid floor that the loaded eCPM is checked against. The native listener replaces it with the
     * eCPM and then cuts it by priceReduction, and notifyBidWin sends it as expectCostPrice.
     */
    public int price;
    /**
     * Cut in ten-thousandths of the price: 500 turns a price of 1000 into 950.
     */
    public int priceReduction;
    public String reportKey;
    public String slotId;
    public String sourceTag;
    public UnifiedBannerView bannerAd; // GDT banner ad object
    public RewardVideoAD rewardVideoAd; // reward-video ad object
    public UnifiedInterstitialAD interstitialAd; // interstitial ad object
    public SplashAD splashAd; // GDT splash bidding ad object
    public UnifiedInterstitialAD interstitialBiddingAd; // GDT interstitial bidding ad object
    public NativeUnifiedAD nativeAd;
    public NativeUnifiedADData nativeAdData; // native data object
    public AdCallback callback;
    /**
     * Set true on a timeout or a no-ad result; notifyBidLoss turns it into the lossReason value.
     */
    public boolean biddingLost;
    public View drawView;
    // 存储竞胜竞败、超时  key=posId
    public Map<String, Boolean> requestStatus = new HashMap<>();
    /**
     * Runs on the main looper, and msg.obj must carry the id as a String. A timeout marks the
     * request as lost, reports it and fails the callback.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String posId = (String) msg.obj;
            // An id already marked true was settled by a load listener or an earlier timeout, so
            // nothing is reported twice.
            if (requestStatus.get(posId)) {
                return;
            }
            setBiddingLost(BiddingAdSession.this, true);
            requestStatus.put(posId, true);
            StringUtil.logJoined("gdt-", posId, "----timeOut", logTag);
            AdReporter.reportFailure("gdt", posId, reportKey, "timeOut");
            if (callback != null) {
                callback.onLoadFailed("gdt", posId);
            }
        }
    };

    /**
     * Returns the value it was given, so a call can be used inside an expression.
     */
    public static boolean setBiddingLost(BiddingAdSession session, boolean lost) {
        session.biddingLost = lost;
        return lost;
    }

    /**
     * Destroys only the bidding interstitial and leaves interstitialAd untouched.
     */
    public void destroyInterstitial() {
        if (interstitialBiddingAd != null) {
            interstitialBiddingAd.destroy();
        }
    }

    /**
     * Sends a win notice for the current bidding ad.
     */
    public void notifyBidWin(int highestLossPrice) {
        if (!biddingEnabled){
            return;
        }
        Map<String, Object> ext = new HashMap<>();
        ext.put("expectCostPrice", price);
        ext.put("highestLossPrice", highestLossPrice);
        // An adType other than 1, 2, 3, 5 or 7, or a null ad object for the type, sends nothing.
        // Type 3 uses interstitialBiddingAd, not interstitialAd.
        if (adType == 5) {
            if (rewardVideoAd == null) {
                return;
            }
            rewardVideoAd.sendWinNotification(ext);
        } else if (adType == 1) {
            if (splashAd == null) {
                return;
            }
            splashAd.sendWinNotification(ext);
        } else if (adType == 3) {
            if (interstitialBiddingAd == null) {
                return;
            }
            interstitialBiddingAd.sendWinNotification(ext);
        } else if (adType == 7) {
            if (bidNativeData != null) {
                bidNativeData.sendWinNotification(ext);
            }
        } else if (adType == 2) {
            if (bannerAd != null) {
                bannerAd.sendWinNotification(ext);
            }
        }
    }

    /**
     * Sends a loss notice for the current bidding ad.
     *
     * @param code   price sent as expectCostPrice
     * @param isOver picks adnId "4" instead of "1" when the winner is gdt
     * @param adnId  platform that won the bid
     */
    public void notifyBidLoss(int code, boolean isOver, String adnId) {
        if (!biddingEnabled){
            return;
        }
        Map<String, Object> ext = new HashMap<>();
        ext.put("expectCostPrice", code);
        // The reason code depends only on biddingLost, which a timeout or a no-ad result sets.
        ext.put("lossReason", biddingLost ? Integer.valueOf(2) : Integer.valueOf(1));
        // A winner of "gdt" maps to "4" or "1" depending on isOver, and any other winner maps to
        // "2". adnId must not be null because equals is called on it.
        ext.put("adnId", adnId.equals("gdt") ? (isOver ? "4" : "1") : "2");
        if (adType == 5) {
            if (rewardVideoAd == null) {
                return;
            }
            rewardVideoAd.sendLossNotification(ext);
        } else if (adType == 1) {
            if (splashAd == null) {
                return;
            }
            splashAd.sendLossNotification(ext);
        } else if (adType == 3) {
            if (interstitialBiddingAd == null) {
                return;
            }
            interstitialBiddingAd.sendLossNotification(ext);
        } else if (adType == 7) {
            if (bidNativeData != null) {
                bidNativeData.sendLossNotification(ext);
            }
        } else if (adType == 2) {
            if (bannerAd != null) {
                bannerAd.sendLossNotification(ext);
            }
        }
    }

    public void release() {
    }
}
