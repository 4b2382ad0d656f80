package ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import java.util.HashMap;
import java.util.Map;

import core.AdCallback;
import core.AdReporter;

/**
 * Holds the Sigmob ad objects and the bidding state of one ad request (splash, interstitial or
 * reward video).
 */
public class SigSdk {
    public String logTag;
    public boolean biddingEnabled;
    public boolean biddingLost;
    public boolean timedOut;
    public boolean serverVerify;
    public int adType; // 1 splash, 4 interstitial, 5 reward
    public int adChannel;
    public int ecpm;
    public int discountRate;
    public int priceReduction;
    public int bidPrice;
    public int bidFloor;
    public int priority;
    public int sort;
    public String requestId;
    public String userId;
    public String posId;
    public String adPlacement;
    public AdCallback callback;
    public WindSplashAD splashAd;
    public WindNewInterstitialAd interstitialAd;
    public WindRewardVideoAd rewardVideoAd;
    // 存储竞胜竞败、超时  key=posId; the one map under each name the loaders and listeners use
    public Map<String, Boolean> loadedFlags = new HashMap<>();
    public Map<String, Boolean> handledFlags = loadedFlags;
    public Map<String, Boolean> reportedFlags = loadedFlags;
    public Map<String, Boolean> requestStatus = loadedFlags;

    /**
     * Runs on the main looper with the posId in msg.obj. Whichever of load, failure or timeout
     * first sets the posId's flag claims the request.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String id = (String) msg.obj;
            if (Boolean.TRUE.equals(loadedFlags.get(id))) {
                return;
            }
            setBiddingLost(SigSdk.this, true);
            loadedFlags.put(id, true);
            AdReporter.reportFail("sig", id, requestId, "timeOut");
            if (callback != null) {
                callback.onLoadFail("sig", id);
            }
        }
    };

    public static void setBiddingLost(SigSdk sdk, boolean lost) {
        sdk.biddingLost = lost;
    }

    public static void setTimedOut(SigSdk sdk, boolean timedOut) {
        sdk.timedOut = timedOut;
    }

    /**
     * Clears the state of an earlier load before a new one.
     */
    public void prepare() {
        loadedFlags.clear();
        biddingLost = false;
        timedOut = false;
    }

    public void initSdk() {
        prepare();
    }

    /**
     * Tells the winning ad the runner-up price; nothing is sent without bidding.
     */
    public void reportWin(int secondPrice) {
        if (!biddingEnabled) {
            return;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("AUCTION_PRICE", secondPrice);
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotificationWithInfo(info);
        } else if (interstitialAd != null) {
            interstitialAd.sendWinNotificationWithInfo(info);
        } else if (splashAd != null) {
            splashAd.sendWinNotificationWithInfo(info);
        }
    }

    /**
     * Tells a losing ad the winning price and platform; the reason is 2 after no fill or a
     * timeout, 1 otherwise.
     */
    public void reportLoss(int winPrice, String winner) {
        if (!biddingEnabled) {
            return;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("AUCTION_PRICE", winPrice);
        info.put("LOSS_REASON", biddingLost ? 2 : 1);
        info.put("ADN_ID", winner);
        if (rewardVideoAd != null) {
            rewardVideoAd.sendLossNotificationWithInfo(info);
        } else if (interstitialAd != null) {
            interstitialAd.sendLossNotificationWithInfo(info);
        } else if (splashAd != null) {
            splashAd.sendLossNotificationWithInfo(info);
        }
    }

    public void reportBidWin(int secondPrice) {
        reportWin(secondPrice);
    }

    public void reportBidLoss(int winPrice, String winner) {
        reportLoss(winPrice, winner);
    }
}
